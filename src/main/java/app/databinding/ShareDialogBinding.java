/*
 * Gives typed access to share_dialog's frame root and its five controls: the close and poster
 * image views and the save, session-share and timeline-share text views. inflate creates the tree,
 * and bind checks every child before building the binding, so an instance made through bind holds
 * all five views. A missing one ends with an exception naming its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.sdk.R;

/**
 * Binding for share_dialog: the poster, the share and save buttons and the close button.
 */
public final class ShareDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView shareSession;

  @NonNull
  public final TextView shareTimeline;

  public ShareDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView close, @NonNull ImageView poster, @NonNull TextView save, @NonNull TextView shareSession, @NonNull TextView shareTimeline) {
    this.rootView = rootView;
    this.close = close;
    this.poster = poster;
    this.save = save;
    this.shareSession = shareSession;
    this.shareTimeline = shareTimeline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the layout params; the view is added to it only when attachToParent.
    View root = inflater.inflate(R.layout.share_dialog, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // Lookups run in field order: close, poster, save, share_session, share_timeline. Breaking out
    // keeps id at the first one not found, so with only share_timeline absent the message names
    // share_timeline.
    missingId: {
      id = R.id.close;
      // findChildViewById returns null for a root that is not a ViewGroup, which reports close as
      // missing.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.share_session;
      TextView shareSession = ViewBindings.findChildViewById(rootView, id);
      if (shareSession == null) {
        break missingId;
      }

      id = R.id.share_timeline;
      TextView shareTimeline = ViewBindings.findChildViewById(rootView, id);
      if (shareTimeline == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so another root type fails with ClassCastException.
      return new ShareDialogBinding((FrameLayout) rootView, close, poster, save, shareSession, shareTimeline);
    }
    // getResourceName yields the id's package:type/entry name, used as the message suffix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
