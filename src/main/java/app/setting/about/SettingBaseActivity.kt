package app.setting.about

import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import com.welvidor.natives.ivp.setting.DebugSettingActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.UnsafeCasts

/**
 * Hilt base of the debug settings screen: the activity component is made on first use, the
 * activity's fields are injected once a context is available, and view models come from Hilt's
 * factory.
 */
abstract class SettingBaseActivity : BaseActivity(), GeneratedComponentManagerHolder {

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
            injected = true
            (generatedComponent() as ActivityInjector)
                .injectDebugSettingActivity(UnsafeCasts.unsafeCast<DebugSettingActivity>(this))
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
