/*
 * Holds the recharge page's root LinearLayout and its seven child views in final fields, so
 * callers reach them without further lookups. Both inflate overloads build the view tree without
 * attaching it, attach it by hand only when asked, and hand the root to bind. bind resolves every
 * child, throws if any is absent, and only then calls the constructor. A binding obtained through
 * inflate or bind therefore always holds non-null views.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;

/**
 * Binding for activity_social_recharge: the recharge page: toolbar with the gold-detail entry, balance, first-recharge banner, the options and the two pay buttons.
 */
public final class ActivitySocialRechargeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar tb;

  @NonNull
  public final TextView tvGoldDetail;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final ImageView firstRechargeBanner;

  @NonNull
  public final RecyclerView rvRecharge;

  @NonNull
  public final TextView alipay;

  @NonNull
  public final TextView wechat;

  /**
   * Stores the given views as they are, with no checks; only bind verifies that each one was found
   * under the root.
   */
  public ActivitySocialRechargeBinding(@NonNull LinearLayout rootView, @NonNull Toolbar tb, @NonNull TextView tvGoldDetail, @NonNull TextView tvBalance, @NonNull ImageView firstRechargeBanner, @NonNull RecyclerView rvRecharge, @NonNull TextView alipay, @NonNull TextView wechat) {
    this.rootView = rootView;
    this.tb = tb;
    this.tvGoldDetail = tvGoldDetail;
    this.tvBalance = tvBalance;
    this.firstRechargeBanner = firstRechargeBanner;
    this.rvRecharge = rvRecharge;
    this.alipay = alipay;
    this.wechat = wechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and stays unattached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than the parent, which
    // bind and the cast need; when attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_social_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialRechargeBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // Every failed lookup leaves this block with id still set to the view being sought; for
    // example, if tb is found but tv_gold_detail is not, id holds R.id.tv_gold_detail when control
    // reaches the throw.
    missingId: {
      id = R.id.tb;
      Toolbar tb = ViewBindings.findChildViewById(rootView, id);
      if (tb == null) {
        break missingId;
      }

      id = R.id.tv_gold_detail;
      TextView tvGoldDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldDetail == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.first_recharge_banner;
      ImageView firstRechargeBanner = ViewBindings.findChildViewById(rootView, id);
      if (firstRechargeBanner == null) {
        break missingId;
      }

      id = R.id.rv_recharge;
      RecyclerView rvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (rvRecharge == null) {
        break missingId;
      }

      id = R.id.alipay;
      TextView alipay = ViewBindings.findChildViewById(rootView, id);
      if (alipay == null) {
        break missingId;
      }

      id = R.id.wechat;
      TextView wechat = ViewBindings.findChildViewById(rootView, id);
      if (wechat == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivitySocialRechargeBinding((LinearLayout) rootView, tb, tvGoldDetail, tvBalance, firstRechargeBanner, rvRecharge, alipay, wechat);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so in the example
    // above the message ends in id/tv_gold_detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
