/*
 * Uploads one call-log file in the background and reports the outcome to WorkManager. doWork reads
 * the file path from the input data, and requestCredential fetches an upload credential. The
 * callback builds a CosUploader with that credential and uploads the file. Because the request and
 * upload are asynchronous, doWork blocks on a latch until a failure or upload callback releases
 * it. It then returns success or retry depending on the uploaded flag.
 */
package com.welvidor.natives.ivp.audio.log

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import mapper.ApiResultMapper
import app.core.FileUtils
import app.core.Logger2
import app.error.BaseErrorObserver
import app.http.ServiceHub
import app.ivp.UserSession
import com.welvidor.ivp.core.api.model.Credential
import com.welvidor.ivp.core.data.WMMediaType
import cos.storage.CosUploader
import java.io.File
import java.util.concurrent.CountDownLatch

class UploadCallLogWorker(
    private val context: Context,
    workerParams: WorkerParameters,
) : Worker(context, workerParams) {

    /**
     * Counted down when the credential request fails, or when the upload succeeds or fails, which
     * lets doWork block until the asynchronous chain settles.
     */
    private val finished = CountDownLatch(1)

    /**
     * Written only in the upload success callback, before countDown, so the latch makes the write
     * visible to doWork after await.
     */
    private var uploaded = false

    /**
     * Posts an empty JSON map and maps the API result to a Credential. On error it must release
     * the latch itself, because the upload callbacks never run without a credential.
     */
    private fun requestCredential(callback: ((Credential) -> Unit)? = null) {
        ServiceHub.getAudioService().uploadCallLog(
            ServiceHub.buildJsonBody(hashMapOf())
        ).compose(ApiResultMapper())
            .subscribe(object : BaseErrorObserver<Credential>() {
                override fun onNext(credential: Credential) {
                    callback?.invoke(credential)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    finished.countDown()
                }
            })

    }

    override fun doWork(): Result {
        val path = inputData.getString("call_log_path")
        // A missing path throws IllegalArgumentException out of doWork, before any request is
        // made.
        require(path != null)
        // Upload the log file with a fresh credential and delete it once uploaded
        requestCredential {
            with(CosUploader(context, UserSession.userId)) {
                initService(it)
                // A null bucket name falls back to an empty string rather than skipping the
                // upload.
                uploadFile(path, it.bucketName ?: "", WMMediaType.LOG, object : CosUploader.UploadCallback {
                    override fun onProgress(progress: Int) {

                    }

                    override fun onSuccess(accessUrl: String, bucketName: String, cosPath: String) {
                        Logger2.info("accessUrl: $accessUrl")
                        // The file is deleted only after a confirmed upload, so a retried run
                        // still finds it at the same path.
                        FileUtils.delete(File(path))
                        uploaded = true
                        finished.countDown()
                    }

                    override fun onError() {
                        Logger2.error("upload $path error")
                        finished.countDown()
                    }

                })
            }
        }
        // Blocks this worker thread until one of the three countDown calls runs.
        finished.await()
        // Every failure path maps to retry, so WorkManager reschedules the work with the same
        // input path.
        return if (uploaded) Result.success() else Result.retry()
    }
}
