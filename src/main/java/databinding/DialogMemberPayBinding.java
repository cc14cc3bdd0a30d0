/*
 * Binds the dialog_member_pay layout, exposing its close and back icons, the MemberPayChooseView
 * and MemberUpgradeView children, a degrade hint text and two pay texts. inflate defers to bind,
 * which resolves seven ids in a fixed order and throws a NullPointerException naming the first one
 * absent. All fields, including the root, are public and final, so a binding never changes which
 * views it refers to.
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
import com.welvidor.natives.ivp.member.buy.MemberPayChooseView;
import com.welvidor.natives.ivp.member.buy.MemberUpgradeView;

/**
 * Binding for dialog_member_pay: the member pay dialog: the cards, the upgrade offer, the downgrade hint and the pay buttons.
 */
public final class DialogMemberPayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView back;

  @NonNull
  public final MemberPayChooseView payChoose;

  @NonNull
  public final MemberUpgradeView upgradeCard;

  @NonNull
  public final TextView degradeHint;

  @NonNull
  public final TextView wxPay;

  @NonNull
  public final TextView zfbPay;

  /**
   * Public constructor; unlike bind, it performs no presence checks on its arguments.
   */
  public DialogMemberPayBinding(@NonNull LinearLayout rootView, @NonNull ImageView close, @NonNull ImageView back, @NonNull MemberPayChooseView payChoose, @NonNull MemberUpgradeView upgradeCard, @NonNull TextView degradeHint, @NonNull TextView wxPay, @NonNull TextView zfbPay) {
    this.rootView = rootView;
    this.close = close;
    this.back = back;
    this.payChoose = payChoose;
    this.upgradeCard = upgradeCard;
    this.degradeHint = degradeHint;
    this.wxPay = wxPay;
    this.zfbPay = zfbPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used here only for layout params; the explicit addView below is what joins
    // the root to it.
    View root = inflater.inflate(R.layout.dialog_member_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberPayBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // Lookups run close, back, pay_choose, upgrade_card, degrade_hint, wx_pay, zfb_pay. id always
    // holds the one just tried, so after a break it names the missing view.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.pay_choose;
      // The found view is cast to the declared type on assignment; a view of another class under
      // this id fails with ClassCastException.
      MemberPayChooseView payChoose = ViewBindings.findChildViewById(rootView, id);
      if (payChoose == null) {
        break missingId;
      }

      id = R.id.upgrade_card;
      MemberUpgradeView upgradeCard = ViewBindings.findChildViewById(rootView, id);
      if (upgradeCard == null) {
        break missingId;
      }

      id = R.id.degrade_hint;
      TextView degradeHint = ViewBindings.findChildViewById(rootView, id);
      if (degradeHint == null) {
        break missingId;
      }

      id = R.id.wx_pay;
      TextView wxPay = ViewBindings.findChildViewById(rootView, id);
      if (wxPay == null) {
        break missingId;
      }

      id = R.id.zfb_pay;
      TextView zfbPay = ViewBindings.findChildViewById(rootView, id);
      if (zfbPay == null) {
        break missingId;
      }

      // Needs a LinearLayout root for the cast.
      return new DialogMemberPayBinding((LinearLayout) rootView, close, back, payChoose, upgradeCard, degradeHint, wxPay, zfbPay);
    }
    // Only reached through a break; a layout with every view present returns above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
