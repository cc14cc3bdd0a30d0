/*
 * Binds dialog_roller_prize to its close button and a nested prize row. bind finds the close image
 * and the prize_item view, then passes that view to RollerPrizeItemBinding.bind, so this binding
 * holds a full item binding. inflate expands the layout unattached and adds it to the parent only
 * on request.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;

/**
 * Binding for dialog_roller_prize: the prize won and the close button.
 */
public final class DialogRollerPrizeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RollerPrizeItemBinding prizeItem;

  public DialogRollerPrizeBinding(@NonNull LinearLayout rootView, @NonNull ImageView close, @NonNull RollerPrizeItemBinding prizeItem) {
    this.rootView = rootView;
    this.close = close;
    this.prizeItem = prizeItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRollerPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRollerPrizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params while the returned
    // view stays the layout root.
    View root = inflater.inflate(R.layout.dialog_roller_prize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRollerPrizeBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      id = R.id.prize_item;
      // Found as a plain View because the nested binding looks up its children; if one of those is
      // missing, RollerPrizeItemBinding.bind throws with that child's id.
      View prizeItem = ViewBindings.findChildViewById(rootView, id);
      if (prizeItem == null) {
        break missingId;
      }
      return new DialogRollerPrizeBinding((LinearLayout) rootView, close, RollerPrizeItemBinding.bind(prizeItem));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
