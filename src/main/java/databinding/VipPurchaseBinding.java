/*
 * Holds the thirteen views of the vip_purchase layout so the purchase sheet can fill them without
 * lookups. Besides the root, these are the avatar, close, title, member name and description,
 * amount, price, degrade hint, a MemberUpgradeView, the privilege RecyclerView, and the wxPay and
 * alipay views. inflate creates the tree and forwards its root to bind. bind resolves every child
 * by id in declaration order and throws on the first one missing, so a returned binding has all
 * twelve children set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.member.buy.MemberUpgradeView;

/**
 * Binding for vip_purchase: the VIP or SVIP purchase sheet.
 */
public final class VipPurchaseBinding implements ViewBinding {
  /**
   * Root of the sheet, cast from the view given to bind; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView openTitle;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final TextView memberDesc;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView degradeHint;

  /**
   * findChildViewById returns this typed as MemberUpgradeView, so the view with id upgrade_view
   * must be of that class, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final MemberUpgradeView upgradeView;

  /**
   * The binding sets no adapter or layout manager on this list; whoever fills the sheet must do
   * that.
   */
  @NonNull
  public final RecyclerView privilegeList;

  @NonNull
  public final TextView wxPay;

  @NonNull
  public final TextView alipay;

  public VipPurchaseBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar, @NonNull ImageView close, @NonNull TextView openTitle, @NonNull TextView memberName, @NonNull TextView memberDesc, @NonNull TextView amount, @NonNull TextView price, @NonNull TextView degradeHint, @NonNull MemberUpgradeView upgradeView, @NonNull RecyclerView privilegeList, @NonNull TextView wxPay, @NonNull TextView alipay) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.close = close;
    this.openTitle = openTitle;
    this.memberName = memberName;
    this.memberDesc = memberDesc;
    this.amount = amount;
    this.price = price;
    this.degradeHint = degradeHint;
    this.upgradeView = upgradeView;
    this.privilegeList = privilegeList;
    this.wxPay = wxPay;
    this.alipay = alipay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_purchase, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipPurchaseBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // Lookups run in field order, so when several views are missing only the earliest is named.
    // For example, without amount and price, id stops at R.id.amount and price is never searched.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.open_title;
      TextView openTitle = ViewBindings.findChildViewById(rootView, id);
      if (openTitle == null) {
        break missingId;
      }

      id = R.id.member_name;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.member_desc;
      TextView memberDesc = ViewBindings.findChildViewById(rootView, id);
      if (memberDesc == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.degrade_hint;
      TextView degradeHint = ViewBindings.findChildViewById(rootView, id);
      if (degradeHint == null) {
        break missingId;
      }

      id = R.id.upgrade_view;
      MemberUpgradeView upgradeView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeView == null) {
        break missingId;
      }

      id = R.id.privilege_list;
      RecyclerView privilegeList = ViewBindings.findChildViewById(rootView, id);
      if (privilegeList == null) {
        break missingId;
      }

      id = R.id.wx_pay;
      TextView wxPay = ViewBindings.findChildViewById(rootView, id);
      if (wxPay == null) {
        break missingId;
      }

      id = R.id.alipay;
      TextView alipay = ViewBindings.findChildViewById(rootView, id);
      if (alipay == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root must also be a LinearLayout for
      // the cast.
      return new VipPurchaseBinding((LinearLayout) rootView, avatar, close, openTitle, memberName, memberDesc, amount, price, degradeHint, upgradeView, privilegeList, wxPay, alipay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
