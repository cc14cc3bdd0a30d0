/*
 * Holds direct references to the views of the dialog_app_update layout, so callers do not repeat
 * view lookups. Both inflate overloads inflate that layout and end in bind; a caller that already
 * has the inflated root can call bind directly. bind looks up every child by ID and calls the
 * constructor only after all ten are found, so any binding it returns has every child field set.
 * getRoot hands back the root view, which bind casts to an androidx ConstraintLayout.
 */
package app.update.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.welvidor.appupdate.R;

public final class AppUpdateDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * This is the carbon ConstraintLayout, a different class from the androidx ConstraintLayout used
   * for rootView, so code that touches it must use the carbon API.
   */
  @NonNull
  public final carbon.widget.ConstraintLayout contentLayout;

  @NonNull
  public final Group downloadingGroup;

  @NonNull
  public final TextView downloadingHint;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final MaterialButton updateButton;

  @NonNull
  public final TextView updateContent;

  @NonNull
  public final TextView updateTitle;

  @NonNull
  public final TextView updateVersion;

  public AppUpdateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull carbon.widget.ConstraintLayout contentLayout,
      @NonNull Group downloadingGroup, @NonNull TextView downloadingHint,
      @NonNull ProgressBar progressBar, @NonNull TextView progressText,
      @NonNull MaterialButton updateButton, @NonNull TextView updateContent,
      @NonNull TextView updateTitle, @NonNull TextView updateVersion) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.downloadingGroup = downloadingGroup;
    this.downloadingHint = downloadingHint;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.updateButton = updateButton;
    this.updateContent = updateContent;
    this.updateTitle = updateTitle;
    this.updateVersion = updateVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached to anything and its XML layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and then adds the root by hand when asked, so bind
    // receives the layout's own root rather than the parent. Passing true for attachToParent with
    // a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUpdateDialogBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so after a break it still names the first view
    // that was not found.
    int id;
    // Each lookup breaks out of this labeled block on null, which skips the constructor. The block
    // cannot end normally because its last statement returns.
    missingId: {
      id = R.id.close;
      // findChildViewById returns null when no view with this ID is found under rootView, and that
      // null triggers the break.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      carbon.widget.ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.downloading_group;
      Group downloadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (downloadingGroup == null) {
        break missingId;
      }

      id = R.id.downloading_hint;
      TextView downloadingHint = ViewBindings.findChildViewById(rootView, id);
      if (downloadingHint == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.update;
      MaterialButton updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.update_content;
      TextView updateContent = ViewBindings.findChildViewById(rootView, id);
      if (updateContent == null) {
        break missingId;
      }

      id = R.id.update_title;
      TextView updateTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateTitle == null) {
        break missingId;
      }

      id = R.id.update_version;
      TextView updateVersion = ViewBindings.findChildViewById(rootView, id);
      if (updateVersion == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AppUpdateDialogBinding((ConstraintLayout) rootView, closeButton, contentLayout,
          downloadingGroup, downloadingHint, progressBar, progressText, updateButton, updateContent,
          updateTitle, updateVersion);
    }
    // getResourceName turns the numeric ID into its full resource name. For example, a layout
    // without the update button yields a message ending in id/update.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
