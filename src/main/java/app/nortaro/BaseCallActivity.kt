/*
 * Call screens extend this to get their Hilt setup and lock-screen behaviour in one place. A
 * context-available listener added at construction triggers inject once. inject casts the lazily
 * built component to the injector that matches the concrete screen type. onCreate sets the
 * lock-screen flags before calling super.
 */
package app.nortaro

import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import com.welvidor.natives.ivp.audio.calling.AudioCallingActivity
import com.welvidor.natives.ivp.audio.invite.InviteCallActivity
import com.welvidor.natives.ivp.audio.video.VideoCallActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The base of the call screens: a call shows over the lock screen and turns the screen on. It is
 * their Hilt part too: the activity component (which their Hilt fragments need), the Hilt
 * view-model factory, and one injection of the screen through its injector as soon as a context
 * is available.
 */
abstract class BaseCallActivity : BaseActivity(), GeneratedComponentManagerHolder {

    /**
     * Built on first access from componentManager or generatedComponent. lazy's default
     * synchronized mode gives concurrent first calls the same manager.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }
    private var injected = false

    init {
        addOnContextAvailableListener { inject() }
    }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    private fun inject() {
        if (injected) {
            return
        }
        injected = true
        val component = generatedComponent()
        // Only the three listed screens are injected. Any other subclass passes through with
        // nothing injected, because the when has no else branch.
        when (this) {
            is VideoCallActivity -> (component as ActivityInjector).injectVideoCallActivity(this)
            is AudioCallingActivity -> (component as app.audiocall.ActivityInjector).injectAudioCallingActivity(this)
            is InviteCallActivity -> (component as app.invite.ActivityInjector).injectInviteCallActivity(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // From API 27 the activity methods replace the window flags; the else branch keeps the
        // flags for older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }
        // The flags are set before super.onCreate, so they are in place before the base activity's
        // own setup runs.
        super.onCreate(savedInstanceState)
    }
}
