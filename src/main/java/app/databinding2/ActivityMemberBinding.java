/*
 * Wraps the member-page layout so callers reach its nine views as typed final fields instead of
 * looking each one up. inflate builds the view tree and always hands it to bind. bind resolves
 * every required child by id in a fixed order, then either constructs the binding or throws naming
 * the first id it could not find. The root must be a LinearLayout, and getRoot returns that same
 * view for use as the screen's content.
 */
package app.databinding2;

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
import com.welvidor.natives.ivp.member.buy.MemberPayChooseView;
import com.welvidor.natives.ivp.member.buy.MemberUpgradeView;

/**
 * Binding for activity_member: the member page: toolbar, avatar, the cards, the upgrade offer, privileges and the pay buttons.
 */
public final class ActivityMemberBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final MemberPayChooseView payChoose;

  @NonNull
  public final MemberUpgradeView upgradeInfo;

  @NonNull
  public final RecyclerView privilegeList;

  @NonNull
  public final LinearLayout payLayout;

  @NonNull
  public final TextView wxPayView;

  @NonNull
  public final TextView alipayView;

  /**
   * Only stores the views it is given and does no lookup, so every lookup and null check has
   * already happened in bind before this runs.
   */
  public ActivityMemberBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ImageView avatar, @NonNull MemberPayChooseView payChoose, @NonNull MemberUpgradeView upgradeInfo, @NonNull RecyclerView privilegeList, @NonNull LinearLayout payLayout, @NonNull TextView wxPayView, @NonNull TextView alipayView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.avatar = avatar;
    this.payChoose = payChoose;
    this.upgradeInfo = upgradeInfo;
    this.privilegeList = privilegeList;
    this.payLayout = payLayout;
    this.wxPayView = wxPayView;
    this.alipayView = alipayView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the layout gets no parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params while the view stays
    // detached. The explicit addView below is then the only attach step, and it happens once.
    View root = inflater.inflate(R.layout.activity_member, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the failing id,
    // so the code after the block knows which view was absent. Reaching the return means all eight
    // were found.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.pay_choose;
      MemberPayChooseView payChoose = ViewBindings.findChildViewById(rootView, id);
      if (payChoose == null) {
        break missingId;
      }

      id = R.id.upgrade_info;
      MemberUpgradeView upgradeInfo = ViewBindings.findChildViewById(rootView, id);
      if (upgradeInfo == null) {
        break missingId;
      }

      id = R.id.privilege_list;
      RecyclerView privilegeList = ViewBindings.findChildViewById(rootView, id);
      if (privilegeList == null) {
        break missingId;
      }

      id = R.id.pay_layout;
      LinearLayout payLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLayout == null) {
        break missingId;
      }

      id = R.id.wx_pay_view;
      TextView wxPayView = ViewBindings.findChildViewById(rootView, id);
      if (wxPayView == null) {
        break missingId;
      }

      id = R.id.alipay_view;
      TextView alipayView = ViewBindings.findChildViewById(rootView, id);
      if (alipayView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityMemberBinding((LinearLayout) rootView, toolbar, avatar, payChoose, upgradeInfo, privilegeList, payLayout, wxPayView, alipayView);
    }
    // getResourceName gives the qualified package:type/entry form of the id, which goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
