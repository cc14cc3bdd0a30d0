/*
 * Supplies the Hilt wiring for PrivateSettingActivity by hand. It builds the
 * ActivityComponentManager lazily, injects the activity once from the context-available callback,
 * and wraps the default view model factory with Hilt's.
 */
package com.welvidor.natives.ivp.setting.privatesetting

import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.UnsafeCasts
import pr.ActivityInjector

/**
 * Hilt base of the private settings screen: the activity component is made on first use, the
 * activity is injected once a context is available, and view models come from Hilt's factory.
 */
abstract class PrivateSettingBaseActivity : BaseActivity(), GeneratedComponentManagerHolder {

    private var componentManager: ActivityComponentManager? = null
    private var injected = false

    init {
        // The listener is registered in the constructor, so injection runs when ComponentActivity
        // dispatches the context, before the subclass's onCreate code uses injected members.
        addOnContextAvailableListener { inject() }
    }

    override fun componentManager(): ActivityComponentManager {
        return componentManager ?: ActivityComponentManager(this).also { componentManager = it }
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    private fun inject() {
        // The flag turns any later callback into a no-op, and the cast requires this instance to
        // be a PrivateSettingActivity.
        if (!injected) {
            injected = true
            (generatedComponent() as ActivityInjector)
                .injectPrivateSettingActivity(UnsafeCasts.unsafeCast<PrivateSettingActivity>(this))
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
