/*
 * Binds the full-page loading layout, whose ConstraintLayout root carries a progress bar and a
 * text. The root is exposed twice, through getRoot and as rootPageLoading, and both are the same
 * object. bind checks the progress bar, then the text, and throws with a literal id name at the
 * first missing one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;

/**
 * Binding for layout_page_loading: the full-page loading state (its root, spinner and text).
 */
public final class LayoutPageLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; set from the root in bind, never looked up as a child.
   */
  @NonNull
  public final ConstraintLayout rootPageLoading;

  @NonNull
  public final ProgressBar pageLoadingProgress;

  @NonNull
  public final TextView text;

  private LayoutPageLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootPageLoading,
      @NonNull ProgressBar pageLoadingProgress, @NonNull TextView text) {
    this.rootView = rootView;
    this.rootPageLoading = rootPageLoading;
    this.pageLoadingProgress = pageLoadingProgress;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPageLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPageLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_page_loading, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPageLoadingBinding bind(@NonNull View rootView) {
    ProgressBar pageLoadingProgress = ViewBindings.findChildViewById(rootView, R.id.page_loading_progress);
    if (pageLoadingProgress == null) {
      throw new NullPointerException("Missing required view with ID: page_loading_progress");
    }
    // R.id.text is also used by layout_invite_loading; the lookup only searches under this root,
    // so the two never mix.
    TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
    if (text == null) {
      throw new NullPointerException("Missing required view with ID: text");
    }
    // The root is the loading view itself.
    ConstraintLayout root = (ConstraintLayout) rootView;
    return new LayoutPageLoadingBinding(root, root, pageLoadingProgress, text);
  }
}
