/*
 * Gives ConversationFragment its Hilt fragment component, one-time member injection and a
 * component-aware context. On attach it wraps the host context once with FragmentComponentManager,
 * then injects by casting the component to FragmentInjector. getContext and the layout inflater
 * hand out that wrapper, so code and views using the fragment's context reach its component. The
 * component manager is built lazily under a lock. Both onAttach overloads run the same
 * initialize-then-inject order, and guards make each step happen once per instance.
 */
package app.conversation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.chat.BaseMediaFragment;

import com.welvidor.rongim.conversation.ConversationFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ConversationFragment_Base extends BaseMediaFragment implements GeneratedComponentManagerHolder {
  /**
   * Built from the first attached context and kept afterwards; onAttach(Activity) requires any
   * later attach to use the same activity.
   */
  public ContextWrapper contextWrapper;

  /**
   * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled for the first
   * context. When true, getContext keeps returning the wrapper even after the fragment's own
   * context is gone.
   */
  public boolean contextFixApplied;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public Context getContext() {
    // Before the first attach super.getContext is null and the flag is false, so null is returned
    // instead of wrapping a null context. After detach with the flag true, the stored wrapper is
    // still returned.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Whichever onAttach overload runs first does both steps; the other finds the wrapper and the
    // injected flag already set.
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a context tied to this fragment, so views inflated through it can
    // resolve the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      // Set before injecting, so the second onAttach overload in the same attach does not inject
      // again.
      injected = true;
      ((FragmentInjector) generatedComponent()).injectConversationFragment((ConversationFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  public final void initializeContext() {
    if (contextWrapper == null) {
      // super.getContext is used because this.getContext would call back into this method while
      // the wrapper is still null and recurse.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Rejects reattaching to a different activity: the wrapper was built for the first activity
    // and would keep pointing at that activity's component.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Same routing as the activity: Hilt's fragment factory wraps the superclass factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
