package calling

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.welvidor.natives.ivp.audio.calling.BaseAudioCallFragment
import com.welvidor.natives.ivp.audio.calling.AudioHostCallingFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import app.audiocall.FragmentInjector

/**
 * Hilt base of AudioHostCallingFragment: it gets its component from the calling screen's, is
 * injected (app.audiocall.FragmentInjector) on attach, its context and inflater are wrapped as Hilt
 * wraps them, and its view models come from Hilt's factory.
 */
abstract class AudioHostCallingFragmentBase : BaseAudioCallFragment(), GeneratedComponentManagerHolder {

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
            (generatedComponent() as FragmentInjector).injectAudioHostCallingFragment(this as AudioHostCallingFragment)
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
