/*
 * Fetches the nearby-user list as soon as the view model is constructed. The request runs on the
 * IO scheduler and its result is published on the main thread through LiveData. Clearing the view
 * model disposes the request.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.Logger2
import app.http.ServiceHub
import com.welvidor.ivp.core.api.model.IMNearby
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The users near the current user, asked of the IM server once when the view model is made.
 */
class NearbyViewModel : ViewModel() {

    private val _nearbyUsers = MutableLiveData<List<IMNearby>>()
    /**
     * Exposed read-only; it holds no value until the first successful reply.
     */
    val nearbyUsers: LiveData<List<IMNearby>> = _nearbyUsers

    private val request: Disposable = ServiceHub.getInstance().createImService().getNearbyList()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ response ->
            _nearbyUsers.value = response.list
        }, { error ->
            // The list stays as it was; the page shows nothing new.
            Logger2.e("nearby list failed: ${error.message}")
        })

    /**
     * Disposing stops a reply that is still pending from writing into a cleared view model.
     */
    override fun onCleared() {
        request.dispose()
    }
}
