/*
 * Binds the prize dialog layout to typed view fields. inflate expands dialog_gift_roller_prize
 * without attaching it, adds it to the parent only on request, and hands the root to bind. bind
 * finds the four child views by id and wraps them together with the root. The constructor only
 * stores references, so a binding holds exactly the views it was given.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;

/**
 * Binding for dialog_gift_roller_prize: one wheel prize: its icon, name and description with the close button.
 */
public final class DialogGiftRollerPrizeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView giftDesc;

  public DialogGiftRollerPrizeBinding(@NonNull LinearLayout rootView, @NonNull ImageView close, @NonNull ImageView giftIcon, @NonNull TextView giftName, @NonNull TextView giftDesc) {
    this.rootView = rootView;
    this.close = close;
    this.giftIcon = giftIcon;
    this.giftName = giftName;
    this.giftDesc = giftDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftRollerPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftRollerPrizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the layout root itself is returned; attaching
    // happens through addView below.
    View root = inflater.inflate(R.layout.dialog_gift_roller_prize, parent, false);
    if (attachToParent) {
      // parent must not be null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftRollerPrizeBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported.
    int id;
    // Each lookup sets id before its check, so after a break id holds the id of the first view
    // that was missing, which the code after the block turns into a resource name.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      id = R.id.gift_icon;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }
      id = R.id.gift_name;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }
      id = R.id.gift_desc;
      TextView giftDesc = ViewBindings.findChildViewById(rootView, id);
      if (giftDesc == null) {
        break missingId;
      }
      // The root is cast to LinearLayout; a root of another view type fails here with
      // ClassCastException.
      return new DialogGiftRollerPrizeBinding((LinearLayout) rootView, close, giftIcon, giftName, giftDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
