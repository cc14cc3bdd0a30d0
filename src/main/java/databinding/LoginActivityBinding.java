/*
 * Binds the login screen layout: a FrameLayout root holding a PlayerView for the video. The
 * inflate overloads inflate without attaching, add the root to the parent on request, and pass it
 * to bind. bind looks up the player and, if it is missing, throws with the id's resource name.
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
import com.google.android.exoplayer2.ui.PlayerView;
import com.welvidor.natives.ivp.R;

/**
 * Binding for login_activity: the login video background and the container of the login fragments.
 */
public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PlayerView videoView;

  /**
   * Public, so callers can build it from existing views without bind's lookup.
   */
  public LoginActivityBinding(@NonNull FrameLayout rootView, @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attachment happens below and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.video_view;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new LoginActivityBinding((FrameLayout) rootView, videoView);
    }
    // Reached only by break, with id equal to R.id.video_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
