/*
 * Enqueues a one-time UploadCallLogWorker as soon as it is constructed, passing the log file's
 * path under the input key call_log_path; the object keeps no state.
 */
package calllog

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.welvidor.natives.ivp.audio.log.UploadCallLogWorker

/** Hands a written call log to the upload worker (uploaded, then deleted). */
class CallLogUploader(context: Context, path: String) {

    init {
        val request = OneTimeWorkRequest.Builder(UploadCallLogWorker::class.java)
            .setInputData(Data.Builder().putString("call_log_path", path).build())
            .build()
        WorkManager.getInstance(context).enqueue(request)
    }
}
