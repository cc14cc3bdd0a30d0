/*
 * Holds the views of the dialog_limited_task_award layout: a close icon, a gift icon, and two
 * texts for the gift name and the award value. The inflate overloads load the layout and delegate
 * to bind. bind checks each child id in order and either builds the binding or throws an exception
 * naming the missing id.
 */
package databinding;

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
 * Binding for dialog_limited_task_award: one award of a limited task: its icon, gift name, value and the close button.
 */
public final class DialogLimitedTaskAwardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvAwardValue;

  /**
   * Public, so it can be built directly, without the null checks bind performs.
   */
  public DialogLimitedTaskAwardBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull ImageView giftIcon, @NonNull TextView tvGiftName, @NonNull TextView tvAwardValue) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.giftIcon = giftIcon;
    this.tvGiftName = tvGiftName;
    this.tvAwardValue = tvAwardValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLimitedTaskAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLimitedTaskAwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and attached explicitly, so a null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.dialog_limited_task_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLimitedTaskAwardBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this block with id still set to that lookup's id. For
    // example, if gift_icon is absent, id holds R.id.gift_icon when the throw below runs.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.gift_icon;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }
      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }
      id = R.id.tv_award_value;
      TextView tvAwardValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardValue == null) {
        break missingId;
      }
      // Reached only when all four views were found; the cast fails if the root is not a
      // LinearLayout.
      return new DialogLimitedTaskAwardBinding((LinearLayout) rootView, btnClose, giftIcon, tvGiftName, tvAwardValue);
    }
    // Resolves the id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
