/*
 * Binds the activity_invite_call layout and exposes its fragment container and root
 * ConstraintLayout as final fields that the constructor sets once. The static methods without a
 * component argument fetch DataBindingUtil.getDefaultComponent() and delegate: k calls l, m calls
 * s and p calls r. Every path therefore ends in ViewDataBinding.bind or inflateInternal with
 * R.layout.activity_invite_call, followed by a cast of the result.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xiyujiaoyou.xyjy.R;


public abstract class ActivityInviteCallBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ConstraintLayout inviteCallRoot;

  public ActivityInviteCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, ConstraintLayout inviteCallRoot) {
    // The superclass constructor runs first, so the view fields are still null while it executes.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.inviteCallRoot = inviteCallRoot;
  }

  /**
   * Binds an existing view with the component returned by DataBindingUtil.getDefaultComponent(). l lets a caller pass another
   * component, including null.
   */
  public static ActivityInviteCallBinding k(@NonNull View view) {
    return l(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInviteCallBinding l(@NonNull View view, @Nullable Object component) {
    return (ActivityInviteCallBinding)bind(component, view, R.layout.activity_invite_call);
  }

  @NonNull
  public static ActivityInviteCallBinding m(@NonNull LayoutInflater inflater) {
    return s(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInviteCallBinding p(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return r(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInviteCallBinding r(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root, so root must then be
    // non-null; when it is false, root only supplies layout params.
    return (ActivityInviteCallBinding)inflateInternal(inflater, R.layout.activity_invite_call, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityInviteCallBinding s(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false inflates the layout detached from any parent.
    return (ActivityInviteCallBinding)inflateInternal(inflater, R.layout.activity_invite_call, null, false, component);
  }
}
