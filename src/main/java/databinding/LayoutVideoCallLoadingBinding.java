/*
 * Binds a FrameLayout root with a mask view, a progress bar and a text. bind checks them in that
 * order and throws a NullPointerException with a literal id name at the first absent one.
 * Instances exist only after all three were found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;

/**
 * Binding for layout_video_call_loading: the views the code uses.
 */
public final class LayoutVideoCallLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  /**
   * Typed as plain View; bind accepts any widget with this id.
   */
  @NonNull
  public final View loadingMask;
  @NonNull
  public final ProgressBar loadingIcon;
  @NonNull
  public final TextView loadingText;

  /**
   * Private; bind is the only caller.
   */
  private LayoutVideoCallLoadingBinding(@NonNull FrameLayout rootView, @NonNull View loadingMask, @NonNull ProgressBar loadingIcon, @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.loadingMask = loadingMask;
    this.loadingIcon = loadingIcon;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoCallLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoCallLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_video_call_loading, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoCallLoadingBinding bind(@NonNull View rootView) {
    View loadingMask = ViewBindings.findChildViewById(rootView, R.id.loading_mask);
    if (loadingMask == null) {
      throw new NullPointerException("Missing required view with ID: loading_mask");
    }
    // Assigned to ProgressBar; a different widget type with this id throws ClassCastException.
    ProgressBar loadingIcon = ViewBindings.findChildViewById(rootView, R.id.loading_icon);
    if (loadingIcon == null) {
      throw new NullPointerException("Missing required view with ID: loading_icon");
    }
    TextView loadingText = ViewBindings.findChildViewById(rootView, R.id.loading_text);
    if (loadingText == null) {
      throw new NullPointerException("Missing required view with ID: loading_text");
    }
    // The root must be a FrameLayout or this cast throws.
    return new LayoutVideoCallLoadingBinding((FrameLayout) rootView, loadingMask, loadingIcon, loadingText);
  }
}
