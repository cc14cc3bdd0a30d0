/*
 * Binds the web-view page, whose root is a FrameLayout holding one ProgressWebView. The inflate
 * overloads route into bind. bind resolves that single child and, on failure, builds the error
 * message from the resource name of the id it looked for.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.activity.ProgressWebView;

/**
 * Binding for ivp_web_view: the web page with its loading bar.
 */
public final class IvpWebViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressWebView pbWebView;

  /**
   * Public, so a caller may pair a root and web view directly, skipping bind's lookup.
   */
  public IvpWebViewBinding(@NonNull FrameLayout rootView, @NonNull ProgressWebView pbWebView) {
    this.rootView = rootView;
    this.pbWebView = pbWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IvpWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither parent layout params nor attachment apply on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IvpWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the layout params; the view is added to it only when attachToParent.
    View root = inflater.inflate(R.layout.ivp_web_view, parent, false);
    // Here parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IvpWebViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.pb_web_view;
      ProgressWebView pbWebView = ViewBindings.findChildViewById(rootView, id);
      if (pbWebView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new IvpWebViewBinding((FrameLayout) rootView, pbWebView);
    }
    // Only reachable by break; id is then R.id.pb_web_view, the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
