/*
 * Binds the layout_im_focus_hint layout to a bell icon and two hint texts under a ConstraintLayout
 * root. inflate creates the root without attaching it, adds it to the parent on request, and calls
 * bind. bind looks up each child by id in turn and throws naming the first view that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvidor.rongim.R;

public final class ImFocusHintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bell;

  @NonNull
  public final TextView focusAfterHint;

  @NonNull
  public final TextView focusBeforeHint;

  /**
   * Plain assignment with no validation. bind guarantees the non-null arguments.
   */
  public ImFocusHintBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bell,
      @NonNull TextView focusAfterHint, @NonNull TextView focusBeforeHint) {
    this.rootView = rootView;
    this.bell = bell;
    this.focusAfterHint = focusAfterHint;
    this.focusBeforeHint = focusBeforeHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImFocusHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImFocusHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's result as this layout's root, which is what bind needs,
    // whether or not it is attached afterwards.
    View root = inflater.inflate(R.layout.layout_im_focus_hint, parent, false);
    if (attachToParent) {
      // Executes only when attachToParent is true, and needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImFocusHintBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // Each lookup records its id first, so after a break the error path knows which view was
    // missing.
    missingId: {
      id = R.id.bell;
      ImageView bell = ViewBindings.findChildViewById(rootView, id);
      if (bell == null) {
        break missingId;
      }

      id = R.id.focus_after_hint;
      TextView focusAfterHint = ViewBindings.findChildViewById(rootView, id);
      if (focusAfterHint == null) {
        break missingId;
      }

      id = R.id.focus_before_hint;
      TextView focusBeforeHint = ViewBindings.findChildViewById(rootView, id);
      if (focusBeforeHint == null) {
        break missingId;
      }

      // Reached only when all three views were found. The root must be an androidx
      // ConstraintLayout or the cast throws.
      return new ImFocusHintBinding((ConstraintLayout) rootView, bell, focusAfterHint,
          focusBeforeHint);
    }
    // Resolves the numeric id to its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
