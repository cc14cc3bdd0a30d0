/*
 * Binds the layout_im_earning_hint layout to a close icon, a content text and a leading icon under
 * a ConstraintLayout root. inflate creates the root, optionally adds it to a parent, then calls
 * bind, which looks up the three children by id in order. bind stops at the first child it cannot
 * find and throws with that view's resource name.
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

public final class EarningHintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView earningHintClose;

  @NonNull
  public final TextView earningHintContent;

  @NonNull
  public final ImageView earningHintIcon;

  /**
   * Assigns the views without checks. bind is what ensures each one exists.
   */
  public EarningHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView earningHintClose, @NonNull TextView earningHintContent,
      @NonNull ImageView earningHintIcon) {
    this.rootView = rootView;
    this.earningHintClose = earningHintClose;
    this.earningHintContent = earningHintContent;
    this.earningHintIcon = earningHintIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EarningHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EarningHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is this layout's root and not the
    // parent. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_im_earning_hint, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EarningHintBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // id always holds the id of the lookup in progress, so a break here leaves it naming the
    // missing view.
    missingId: {
      id = R.id.earning_hint_close;
      ImageView earningHintClose = ViewBindings.findChildViewById(rootView, id);
      if (earningHintClose == null) {
        break missingId;
      }

      id = R.id.earning_hint_content;
      TextView earningHintContent = ViewBindings.findChildViewById(rootView, id);
      if (earningHintContent == null) {
        break missingId;
      }

      id = R.id.earning_hint_icon;
      ImageView earningHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (earningHintIcon == null) {
        break missingId;
      }

      // The root must be an androidx ConstraintLayout or this cast throws ClassCastException.
      return new EarningHintBinding((ConstraintLayout) rootView, earningHintClose,
          earningHintContent, earningHintIcon);
    }
    // Converts the failing id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
