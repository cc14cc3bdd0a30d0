/*
 * Base for MemberActivity that hooks Hilt into the activity. The initializer registers a
 * context-available listener, which casts the lazily built component to ActivityInjector and
 * injects this activity. View models come from Hilt's activity factory layered over the default
 * one.
 */
package app.vip

import androidx.lifecycle.ViewModelProvider
import com.welvidor.natives.ivp.common.pay.RechargeBaseActivity
import com.welvidor.natives.ivp.member.MemberActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.UnsafeCasts

/**
 * Hilt base of the member (VIP) screen, on the recharge activity that wires the pay SDKs: the
 * activity component is made on first use, the activity's fields are injected once a context is
 * available, and view models come from Hilt's factory.
 */
abstract class VipBaseActivity : RechargeBaseActivity(), GeneratedComponentManagerHolder {

    private var componentManager: ActivityComponentManager? = null
    private var injected = false

    init {
        addOnContextAvailableListener { inject() }
    }

    override fun componentManager(): ActivityComponentManager {
        return componentManager ?: ActivityComponentManager(this).also { componentManager = it }
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    private fun inject() {
        if (!injected) {
            // The flag is set before injecting, so a repeated listener call never injects twice.
            // The cast to MemberActivity means only that class may extend this base.
            injected = true
            (generatedComponent() as ActivityInjector)
                .injectMemberActivity(UnsafeCasts.unsafeCast<MemberActivity>(this))
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
