/*
 * Binds a LinearLayout root holding retry and dismiss buttons and a countdown text. Both inflate
 * overloads pass the new tree to bind. bind finds the three views in that order and throws a
 * NullPointerException whose literal string names the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;

/**
 * Binding for layout_user_call_insufficient: the views the code uses.
 */
public final class LayoutUserCallInsufficientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView retryButton;

  @NonNull
  public final TextView dismissButton;

  @NonNull
  public final TextView countdownText;

  /**
   * Private; only bind constructs it, after every lookup succeeded.
   */
  private LayoutUserCallInsufficientBinding(@NonNull LinearLayout rootView, @NonNull TextView retryButton, @NonNull TextView dismissButton, @NonNull TextView countdownText) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.dismissButton = dismissButton;
    this.countdownText = countdownText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserCallInsufficientBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience path: no parent layout params, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserCallInsufficientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_user_call_insufficient, parent, false);
    // When attaching, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserCallInsufficientBinding bind(@NonNull View rootView) {
    // A null lookup means the layout lacks retry_button, and bind stops before checking the
    // others.
    TextView retryButton = ViewBindings.findChildViewById(rootView, R.id.retry_button);
    if (retryButton == null) {
      throw new NullPointerException("Missing required view with ID: retry_button");
    }
    TextView dismissButton = ViewBindings.findChildViewById(rootView, R.id.dismiss_button);
    if (dismissButton == null) {
      throw new NullPointerException("Missing required view with ID: dismiss_button");
    }
    // R.id.countdown_text is the same constant layout_host_call_insufficient uses; the search
    // stays under this root.
    TextView countdownText = ViewBindings.findChildViewById(rootView, R.id.countdown_text);
    if (countdownText == null) {
      throw new NullPointerException("Missing required view with ID: countdown_text");
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new LayoutUserCallInsufficientBinding((LinearLayout) rootView, retryButton, dismissButton, countdownText);
  }
}
