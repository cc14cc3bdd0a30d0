/*
 * The activity component manager is created lazily under double-checked locking. Injection runs
 * once, the first time the context-available listener fires. The default view-model factory is
 * wrapped by Hilt's, so Hilt view models get their dependencies and other view models fall back to
 * the default factory.
 */
package app.base

import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hilt base of a BaseRechargeActivity screen: it owns the activity component manager, injects once
 * a context exists and makes its view models through Hilt's factory. Subclasses pass themselves to
 * their injector in [injectMembers].
 */
abstract class HiltRechargeActivityBase : BaseRechargeActivity(), GeneratedComponentManagerHolder {

    /**
     * Volatile so that the lazy, double-checked creation in componentManager publishes a fully
     * built manager to other threads.
     */
    @Volatile
    private var activityComponentManager: ActivityComponentManager? = null

    /**
     * Guards against the listener firing again, so members are injected only once per instance.
     */
    private var injected = false

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                injectMembers(generatedComponent())
            }
        }
    }

    /** Injects this screen through the given activity component. */
    protected abstract fun injectMembers(component: Any)

    /**
     * The second null check inside the lock stops two threads from each creating a manager.
     */
    override fun componentManager(): ActivityComponentManager =
        activityComponentManager ?: synchronized(this) {
            activityComponentManager ?: ActivityComponentManager(this).also { activityComponentManager = it }
        }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /**
     * Hilt's factory wraps the superclass factory, which keeps serving view models that Hilt does
     * not know.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
