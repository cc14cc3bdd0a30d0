/*
 * Injects SocialRechargeActivity through Hilt while it extends RechargeBaseActivity. The init
 * block registers a context-available listener, so inject runs once the activity has a context,
 * and it casts the generated component to ActivityInjector. componentManager builds that
 * component's manager on first use. View models come from Hilt's activity factory.
 */
package app.recharge

import androidx.lifecycle.ViewModelProvider
import com.welvidor.natives.ivp.common.pay.RechargeBaseActivity
import com.welvidor.natives.ivp.common.pay.SocialRechargeActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hilt base of the recharge screen: injects SocialRechargeActivity (app.recharge.ActivityInjector)
 * once a context exists and makes its view models through Hilt's factory.
 */
abstract class SocialRechargeActivityBase : RechargeBaseActivity(), GeneratedComponentManagerHolder {

    @Volatile
    private var activityComponentManager: ActivityComponentManager? = null

    private var injected = false

    init {
        // init runs at construction, before the activity has a context, so injection waits for
        // this callback instead of running here.
        addOnContextAvailableListener { inject() }
    }

    override fun componentManager(): ActivityComponentManager =
        activityComponentManager ?: synchronized(this) {
            // The second null check inside the lock stops two threads that both read null from
            // each building its own manager.
            activityComponentManager ?: ActivityComponentManager(this).also { activityComponentManager = it }
        }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /** Injects the recharge screen once. */
    private fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as ActivityInjector).injectSocialRechargeActivity(this as SocialRechargeActivity)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
