/*
 * Abstract data binding for the video call screen, exposing its fragment container to callers. The
 * static helpers create concrete instances through the data binding runtime with the default
 * component. inflate builds a new tree, while bind attaches to a tree already inflated from this
 * layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xiyujiaoyou.xyjy.R;

/**
 * Data binding for activity_video_call: the container of the video call fragment. Instances come
 * from the helpers below, through the binder mapper (FragmentContainerBinding).
 */
public abstract class ActivityVideoCallBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  public ActivityVideoCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal resolves the concrete binding for this layout id; the explicit type argument
    // only fixes the return type.
    return ViewDataBinding.<ActivityVideoCallBinding>inflateInternal(inflater, R.layout.activity_video_call,
        root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityVideoCallBinding bind(@NonNull View view) {
    // The cast assumes view is the root of a tree inflated from activity_video_call.
    return (ActivityVideoCallBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_video_call);
  }
}
