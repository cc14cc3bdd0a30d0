/*
 * Typed view binding for the activity_nearby_list layout, which exposes one FrameLayout as
 * nearbyContainer. Each inflate overload ends in ViewDataBinding.inflateInternal with that layout
 * id, and bind wraps a view that was already inflated. Overloads that take no component fill it in
 * from DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvidor.rongim.R;

public abstract class ActivityNearbyListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout nearbyContainer;

  /**
   * Called by a generated subclass with the container view it located; _localFieldCount sizes the
   * base class's tracking of observed fields.
   */
  public ActivityNearbyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout nearbyContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nearbyContainer = nearbyContainer;
  }

  @NonNull
  public static ActivityNearbyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNearbyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is not attached and gets no layout params
    // from a container until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNearbyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the caller must add binding.getRoot() to the
    // hierarchy itself.
    return ViewDataBinding.<ActivityNearbyListBinding>inflateInternal(inflater, R.layout.activity_nearby_list, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityNearbyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNearbyListBinding>inflateInternal(inflater, R.layout.activity_nearby_list, root, attachToRoot, component);
  }

  public static ActivityNearbyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNearbyListBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast on the assumption that view was inflated from activity_nearby_list.
    return (ActivityNearbyListBinding)bind(component, view, R.layout.activity_nearby_list);
  }
}
