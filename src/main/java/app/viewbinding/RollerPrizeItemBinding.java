/*
 * Binds item_roller_prize, one prize row, to its background layout, icon, name and count views.
 * inflate expands the layout without attaching it, adds it to the parent when asked, and then
 * calls bind. DialogRollerPrizeBinding also calls bind directly on an already inflated prize_item
 * view, so the same binding serves standalone rows and nested rows.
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
 * Binding for item_roller_prize: one prize of the lottery wheel, its icon, name and count.
 */
public final class RollerPrizeItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemBg;

  @NonNull
  public final ImageView prizeIcon;

  @NonNull
  public final TextView prizeName;

  @NonNull
  public final TextView prizeCount;

  public RollerPrizeItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemBg, @NonNull ImageView prizeIcon, @NonNull TextView prizeName, @NonNull TextView prizeCount) {
    this.rootView = rootView;
    this.itemBg = itemBg;
    this.prizeIcon = prizeIcon;
    this.prizeName = prizeName;
    this.prizeCount = prizeCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RollerPrizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RollerPrizeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_roller_prize, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RollerPrizeItemBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported.
    int id;
    // id is reassigned before each lookup so that after a break it names the missing view. For
    // example, if prize_name is absent, the error names prize_name and prize_count is never looked
    // up.
    missingId: {
      id = R.id.item_bg;
      LinearLayout itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }
      id = R.id.prize_icon;
      ImageView prizeIcon = ViewBindings.findChildViewById(rootView, id);
      if (prizeIcon == null) {
        break missingId;
      }
      id = R.id.prize_name;
      TextView prizeName = ViewBindings.findChildViewById(rootView, id);
      if (prizeName == null) {
        break missingId;
      }
      id = R.id.prize_count;
      TextView prizeCount = ViewBindings.findChildViewById(rootView, id);
      if (prizeCount == null) {
        break missingId;
      }
      // The cast assumes the row's top view is a LinearLayout.
      return new RollerPrizeItemBinding((LinearLayout) rootView, itemBg, prizeIcon, prizeName, prizeCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in a NullPointerException carrying the full resource name; a binding
    // with null fields is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
