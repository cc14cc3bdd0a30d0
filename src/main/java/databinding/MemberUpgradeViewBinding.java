/*
 * Binds the member_upgrade_view layout: a LinearLayout root with three text views. Both inflate
 * overloads end in bind, which checks the three ids in order and throws NullPointerException
 * naming the first one it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;

/**
 * Binding for member_upgrade_view: the upgrade offer: coins given, days left and price.
 */
public final class MemberUpgradeViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView award;

  @NonNull
  public final TextView remainDays;

  @NonNull
  public final TextView price;

  /**
   * The constructor accepts any views and checks none of them.
   */
  public MemberUpgradeViewBinding(@NonNull LinearLayout rootView, @NonNull TextView award, @NonNull TextView remainDays, @NonNull TextView price) {
    this.rootView = rootView;
    this.award = award;
    this.remainDays = remainDays;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberUpgradeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberUpgradeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate returning the layout's own root instead of the parent, so
    // bind receives the LinearLayout. addView then attaches it when asked.
    View root = inflater.inflate(R.layout.member_upgrade_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberUpgradeViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.award;
      TextView award = ViewBindings.findChildViewById(rootView, id);
      if (award == null) {
        break missingId;
      }

      // Example: if award is found but remain_days is not, id now holds R.id.remain_days, the
      // break skips the price lookup, and the message names remain_days.
      id = R.id.remain_days;
      TextView remainDays = ViewBindings.findChildViewById(rootView, id);
      if (remainDays == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      return new MemberUpgradeViewBinding((LinearLayout) rootView, award, remainDays, price);
    }
    // This line is reachable only through a break, so id always holds an assigned value here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
