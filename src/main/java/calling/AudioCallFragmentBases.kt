/*
 * Gives the call screen's fragments their Hilt setup by hand. Each fragment lazily makes one
 * FragmentComponentManager, wraps its context once and injects itself once, on whichever of
 * onAttach(Context), onAttach(Activity) or getContext runs first. The two concrete bases differ
 * only in the component interface they cast to and the inject method they call.
 */
package calling

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.audiocall.FragmentEntryPoint
import app.audiocall.FragmentInjector
import com.welvidor.natives.ivp.audio.calling.AudioCallingFragment
import com.welvidor.natives.ivp.audio.calling.AudioHostCallingFragment
import com.welvidor.natives.ivp.audio.calling.BaseAudioCallFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hilt base of the call screen's fragments: a fragment gets its component from the calling
 * screen's, is injected on attach through [injectMembers], its context and inflater are wrapped as
 * Hilt wraps them, and its view models come from Hilt's factory.
 */
abstract class HiltAudioCallFragmentBase : BaseAudioCallFragment(), GeneratedComponentManagerHolder {

    /**
     * Made on the first componentManager() call and reused after that, so generatedComponent
     * always asks the same manager for the same component.
     */
    private var componentManager: FragmentComponentManager? = null
    private var contextWrapper: ContextWrapper? = null
    /**
     * Set before injectMembers runs, so a getContext call made during injection does not start a
     * second injection.
     */
    private var injected = false

    override fun componentManager(): FragmentComponentManager =
        componentManager ?: FragmentComponentManager(this).also { componentManager = it }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /** Injects this fragment through the given fragment component. */
    protected abstract fun injectMembers(component: Any)

    private fun wrapAndInject() {
        if (contextWrapper == null) {
            // Wraps the host context the fragment is attached to, only while no wrapper exists, so
            // later calls keep the first wrapper.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
        }
        if (!injected) {
            injected = true
            injectMembers(generatedComponent())
        }
    }

    override fun getContext(): Context? {
        // Detached fragments have no context to wrap.
        if (super.getContext() == null) return null
        // Asking for the context can inject the fragment, so a getContext call from inside
        // super.onAttach already finds the fields set.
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
        // Views inflated for this fragment get a context wrapper bound to the fragment component,
        // not the bare inflater's context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    /**
     * Hilt view models are built through the fragment component; any other view model falls back
     * to the default factory passed in.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}

/** Hilt base of AudioCallingFragment (app.audiocall.FragmentEntryPoint). */
abstract class AudioCallingFragmentBase : HiltAudioCallFragmentBase() {
    /**
     * The casts throw ClassCastException if the subclass is not AudioCallingFragment or the
     * component does not implement FragmentEntryPoint.
     */
    override fun injectMembers(component: Any) {
        (component as FragmentEntryPoint).injectAudioUserCallingFragment(this as AudioCallingFragment)
    }
}

/** Hilt base of AudioHostCallingFragment (app.audiocall.FragmentInjector). */
abstract class AudioHostCallingFragmentBase : HiltAudioCallFragmentBase() {
    /**
     * Here the component must implement FragmentInjector and the subclass must be
     * AudioHostCallingFragment, or the cast throws.
     */
    override fun injectMembers(component: Any) {
        (component as FragmentInjector).injectAudioHostCallingFragment(this as AudioHostCallingFragment)
    }
}
