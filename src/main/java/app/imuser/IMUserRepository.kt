/*
 * Looks up a chat partner's profile by IM id. getUser answers from the local store at once when it
 * can. Otherwise fetch asks the server by plain user id, saves the returned list to RemoteUserDao
 * and reads the user back by IM id for the callback. update forces that fetch and ignores the
 * result.
 */
package app.imuser

import androidx.lifecycle.ViewModel
import app.core.Logger2
import app.core2.IMUserMapper
import app.error.BaseErrorObserver
import app.http.ServiceHub
import com.welvidor.ivp.core.api.model.IMUserListResponse
import com.welvidor.ivp.core.data.IMUser
import com.welvidor.ivp.core.data.dao.RemoteUserDao
import io.reactivex.android.schedulers.AndroidSchedulers
import mapper.ApiResultMapper
import javax.inject.Inject

/**
 * The chat partners' profiles by IM id ("etp" + id for alias users): kept on the device
 * (RemoteUserDao) and fetched from the server when missing or when asked to refresh.
 */
class IMUserRepository @Inject constructor() : ViewModel() {

    /** The user of the IM id: the stored one at once, else fetched, stored, then given (main thread). */
    fun getUser(imUserId: String, callback: (IMUser) -> Unit) {
        val stored = IMUserMapper.findById(imUserId)
        if (stored != null) {
            // In this case the callback runs synchronously on the caller's thread, before getUser
            // returns.
            callback(stored)
            return
        }
        fetch(imUserId, callback)
    }

    /** Fetches the user anew and stores it. */
    fun update(imUserId: String) {
        fetch(imUserId) { }
    }

    private fun fetch(imUserId: String, callback: (IMUser) -> Unit) {
        // An empty id ends here, and the callback is never called.
        if (imUserId.isEmpty()) {
            return
        }
        // The server is asked by user id; the IM id's "etp" prefix is not part of it.
        val userId = imUserId.removePrefix("etp")
        ServiceHub.getAudioService()
            .getIMUserList(ServiceHub.buildJsonBody(hashMapOf<String, Any>("userIds" to userId)))
            .compose(ApiResultMapper())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseErrorObserver<IMUserListResponse>() {
                override fun onNext(response: IMUserListResponse) {
                    // A null list, or a user that still can't be found after saving, leaves the
                    // callback uncalled; errors go to BaseErrorObserver and skip it too.
                    val list = response.list ?: return
                    RemoteUserDao.saveUsers(list)
                    val user = IMUserMapper.findById(imUserId)
                    Logger2.i("IM user $imUserId fetched: ${user != null}")
                    if (user != null) {
                        callback(user)
                    }
                }
            })
    }
}
