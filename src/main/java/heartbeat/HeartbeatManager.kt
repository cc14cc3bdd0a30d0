/*
 * Holds the id of the call to keep alive in one shared field and sends a keep-alive for it each
 * time sendHeartbeat is called. The setters may run on the main thread while sendHeartbeat blocks
 * on the loop's thread. Each attempt posts exactly one event on EventBus, including one that ends
 * in a RuntimeException. When no id is set, nothing is sent or posted.
 */
package heartbeat

import app.http.ServiceHub
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the running call alive on the server: the call screens set the call's invite id, and the
 * app's heartbeat loop sends one keep-alive per tick while there is one. Each result is posted
 * as a HeartbeatResultEvent; a call the server has ended as an InviteEndEvent.
 */
@Singleton
class HeartbeatManager @Inject constructor() {

    /**
     * Volatile, so an id set on the main thread is seen by the next tick on the loop's thread.
     */
    @Volatile
    var inviteId: String = ""
        private set

    /** Sets the call to keep alive; "" stops the keep-alives. */
    fun update(inviteId: String) {
        this.inviteId = inviteId
    }

    /** The same as update: the floating call window clears the call with setValue("") when it closes. */
    fun setValue(inviteId: String) {
        update(inviteId)
    }

    fun startHeartbeat(inviteId: String) {
        update(inviteId)
    }

    /** Sends one keep-alive for the current call (blocking: the app's loop calls it off the main thread). */
    fun sendHeartbeat(screenState: Int) {
        // Read once, so the request, the end check and the event all use the same id, even if the
        // field changes meanwhile.
        val id = inviteId
        if (id.isEmpty()) {
            return
        }
        val params = hashMapOf<String, Any>("inviteId" to id, "screenState" to screenState)
        val event: HeartbeatEvent = try {
            val reply = ServiceHub.getAudioService().keepInviteAlive(ServiceHub.buildJsonBody(params)).blockingFirst()
            if (reply.code != 100000) {
                // For example, code 2001 with no message posts "error 2001".
                HeartbeatResultEvent(reply.message ?: "error ${reply.code}")
            } else if (reply.data?.inviteId.isNullOrEmpty()) {
                // The call ended on the server: no more keep-alives for it.
                if (inviteId == id) {
                    inviteId = ""
                }
                InviteEndEvent(id)
            } else {
                HeartbeatResultEvent(null)
            }
        } catch (e: RuntimeException) {
            HeartbeatResultEvent(e.message ?: e.javaClass.simpleName)
        }
        EventBus.getDefault().post(event)
    }
}
