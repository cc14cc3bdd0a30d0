/*
 * Gives the match screen its Hilt wiring. The context-available listener added in init calls
 * inject(), which casts the generated component to ActivityInjector and fills the subclass's
 * fields. componentManager() builds that component holder on first use and caches it. View models
 * are made by a factory that wraps the default one, so Hilt view models and plain ones can both be
 * created.
 */
package matching

import androidx.lifecycle.ViewModelProvider
import app.base.BaseRechargeActivity
import com.welvidor.natives.ivp.audio.matching.UserMatchingActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import io.ActivityInjector

/**
 * Hilt base of the match screen: injects UserMatchingActivity (io.ActivityInjector) once a context
 * exists and makes its view models through Hilt's factory.
 */
abstract class UserMatchingActivityBase : BaseRechargeActivity(), GeneratedComponentManagerHolder {

    @Volatile
    private var activityComponentManager: ActivityComponentManager? = null

    private var injected = false

    init {
        addOnContextAvailableListener { inject() }
    }

    override fun componentManager(): ActivityComponentManager =
        activityComponentManager ?: synchronized(this) {
            // This second check runs under the lock, so two threads that both read null still
            // create only one manager; after that, the @Volatile read returns the cached one
            // without locking.
            activityComponentManager ?: ActivityComponentManager(this).also { activityComponentManager = it }
        }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /** Injects the match screen once. */
    private fun inject() {
        if (!injected) {
            // The flag is set before the call, so a repeated listener callback never injects
            // twice. The cast means only a UserMatchingActivity can pass through here; any other
            // subclass throws ClassCastException once its context arrives.
            injected = true
            (generatedComponent() as ActivityInjector).injectUserMatchingActivity(this as UserMatchingActivity)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
