/*
 * Uploads a file through CosUploader with a credential issued by StubServer, then reads the object
 * back over HTTP and deletes it. A second test shows that an upload under another user's id is
 * refused. setUp starts the server and saves a login session before each test, because the
 * credential request needs that session. The Outcome callback turns CosUploader's asynchronous
 * callbacks into a latch the test thread can wait on.
 */
package cos.storage

import api.ApiRequests
import app.core.AppUtils
import app.http.RtHttp
import app.http.ServiceHub
import app.error.BaseErrorObserver
import app.ivp.UserSession
import com.welvidor.ivp.core.api.model.Credential
import com.welvidor.ivp.core.data.User
import com.welvidor.ivp.core.data.WMMediaType
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.StubServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Media upload through the app's CosUploader, the COS stand-in and the server's storage host. */
@RunWith(RobolectricTestRunner::class)
class CosUploaderTest {

    @Before
    fun setUp() {
        AppUtils.setApplication(RuntimeEnvironment.getApplication())
        StubServer.start()
        UserSession.setCurrentUser(User())
        var login: JSONObject? = null
        // The login reply is captured in onNext. The login!! below works only because this
        // observable delivers before subscribe returns.
        RtHttp.getInstance().setObservable(
            ApiRequests.observeCode(mapOf("account" to "ajie", "password" to "abc12345", "loginToken" to ""), 1002),
        ).subscribe(object : BaseErrorObserver<JSONObject>() {
            override fun onNext(json: JSONObject) {
                login = json
            }
        })
        UserSession.saveUserSession(login!!, "ajie", "abc12345", "", 1)
    }

    @After
    fun tearDown() {
        StubServer.stop()
    }

    /**
     * blockingFirst waits on the calling thread for the credential reply. It throws if the stream
     * fails or completes empty, which fails the test before any upload.
     */
    private fun credential(): Credential =
        ServiceHub.getAudioService().requestCredential(ServiceHub.buildJsonBody(HashMap())).blockingFirst().data

    /**
     * Success and error each count the latch down once, so await returns on whichever comes first.
     * Only the fields set by that callback are meaningful afterwards.
     */
    private class Outcome : CosUploader.UploadCallback {
        val done = CountDownLatch(1)
        var url: String? = null
        var cosPath: String? = null
        var failed = false
        /**
         * Starting at -1 tells "no progress reported" apart from a real 0.
         */
        var lastProgress = -1

        override fun onProgress(progress: Int) {
            lastProgress = progress
        }

        override fun onSuccess(accessUrl: String, bucketName: String, cosPath: String) {
            url = accessUrl
            this.cosPath = cosPath
            done.countDown()
        }

        override fun onError() {
            failed = true
            done.countDown()
        }
    }

    /**
     * A fresh connection is opened on every call, so each poll sees the object's current state
     * rather than a cached answer.
     */
    private fun status(url: String): Int = (URL(url).openConnection() as HttpURLConnection).responseCode

    @Test
    fun uploadedFileIsServedAtItsAddressUntilDeleted() {
        // Byte i holds i % 251, so values cycle 0..250 and byte 251 is 0 again. A copy that was
        // truncated, shifted or padded would not match byte for byte.
        val bytes = ByteArray(20000) { (it % 251).toByte() }
        val file = File.createTempFile("photo", ".jpg").apply { writeBytes(bytes) }
        val credential = credential()
        val uploader = CosUploader(RuntimeEnvironment.getApplication(), UserSession.getUserId())
        uploader.initService(credential)

        val outcome = Outcome()
        uploader.uploadFile(file.path, credential.bucketName!!, WMMediaType.IMAGE, outcome)
        // await returns false if neither callback fires within ten seconds, which fails the test
        // instead of hanging.
        assertTrue(outcome.done.await(10, TimeUnit.SECONDS))

        val url = outcome.url!!
        // The object key must start with the signed-in user's id folder and then the image folder.
        assertTrue(outcome.cosPath!!.startsWith("/100002/image/"))
        assertTrue(url.endsWith(".jpg"))
        // The last progress report must reach 100.
        assertEquals(100, outcome.lastProgress)
        // The served bytes must equal the uploaded bytes exactly.
        assertArrayEquals(bytes, URL(url).readBytes())
        // The fast address from the credential's base URL is the same object.
        assertEquals(url, uploader.buildAccessUrl(url, credential.baseUrl!!))

        uploader.deleteObject(credential.bucketName!!, outcome.cosPath!!)
        // Deletion is not assumed to take effect at once, so the address is polled every 20 ms for
        // up to five seconds. The final assertion then checks the 404.
        val deadline = System.currentTimeMillis() + 5000
        while (status(url) != 404 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertEquals(404, status(url))
    }

    @Test
    fun uploadOutsideTheUsersFolderIsRefused() {
        val file = File.createTempFile("voice", ".aac").apply { writeBytes(ByteArray(10)) }
        val credential = credential()
        // Another user's id: the key's folder is not the credential owner's.
        val uploader = CosUploader(RuntimeEnvironment.getApplication(), 100001)
        uploader.initService(credential)

        val outcome = Outcome()
        uploader.uploadFile(file.path, credential.bucketName!!, WMMediaType.AUDIO, outcome)
        assertTrue(outcome.done.await(10, TimeUnit.SECONDS))
        // Refusal must arrive through onError. A success callback would leave failed false.
        assertTrue(outcome.failed)
    }
}
