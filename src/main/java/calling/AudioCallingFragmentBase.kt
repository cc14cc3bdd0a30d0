package calling

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.welvidor.natives.ivp.audio.calling.BaseAudioCallFragment
import com.welvidor.natives.ivp.audio.calling.AudioCallingFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import app.audiocall.FragmentEntryPoint

/**
 * Hilt base of AudioCallingFragment: it gets its component from the calling screen's, is
 * injected (app.audiocall.FragmentEntryPoint) on attach, its context and inflater are wrapped as Hilt
 * wraps them, and its view models come from Hilt's factory.
 */
abstract class AudioCallingFragmentBase : BaseAudioCallFragment(), GeneratedComponentManagerHolder {

    private var componentManager: FragmentComponentManager? = null
    private var contextWrapper: ContextWrapper? = null
    private var injected = false

    override fun componentManager(): FragmentComponentManager =
        componentManager ?: FragmentComponentManager(this).also { componentManager = it }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    private fun wrapAndInject() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
        }
        if (!injected) {
            injected = true
            (generatedComponent() as FragmentEntryPoint).injectAudioUserCallingFragment(this as AudioCallingFragment)
        }
    }

    override fun getContext(): Context? {
        // Detached fragments have no context to wrap.
        if (super.getContext() == null) return null
        wrapAndInject()
        return contextWrapper
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        wrapAndInject()
    }

    @Suppress("DEPRECATION")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        wrapAndInject()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
