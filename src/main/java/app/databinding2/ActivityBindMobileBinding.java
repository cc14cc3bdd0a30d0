/*
 * Gives typed access to activity_bind_mobile's linear layout root, its toolbar and the send-verify
 * button; inflate builds the tree, and bind confirms both children exist before constructing the
 * binding. The constructor is public, so a caller can also build one from views it already holds,
 * without the checks in bind.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.xiyujiaoyou.xyjy.R;

/**
 * Binding for activity_bind_mobile: the toolbar and the send-code button (the inputs are looked up by id).
 */
public final class ActivityBindMobileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView btnSendVerify;

  public ActivityBindMobileBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView btnSendVerify) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.btnSendVerify = btnSendVerify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; with attachToParent the view is added next,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bind_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindMobileBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // If toolbar is missing, id still holds R.id.toolbar when the block is left, so the exception
    // names toolbar and btn_send_verify is not searched.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.btn_send_verify;
      TextView btnSendVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnSendVerify == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityBindMobileBinding((LinearLayout) rootView, toolbar, btnSendVerify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
