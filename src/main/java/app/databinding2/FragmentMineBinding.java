/*
 * Holds typed references to the views of the fragment_mine layout, so callers can reach each one
 * without repeated lookups. The inflate methods build the view tree from R.layout.fragment_mine
 * and pass its root to bind. bind finds each required child by id, wraps the included loading view
 * in its own LoadingViewBinding, and hands everything to the constructor. The root must itself be
 * a SmartRefreshLayout, and it is stored twice, as rootView and as refreshLayout. If a lookup
 * yields null, bind throws rather than return a partial binding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import carbon.widget.ImageView;
import carbon.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.welvidor.ivp.core.widget.MemberBadge;
import com.welvidor.ivp.core.widget.ProfileInfoItem;
import com.welvidor.ivp.core.widget.UserInfoChipGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xiyujiaoyou.xyjy.R;

import i8.b_2;
import i8.c_2;
import loading.LoadingViewBinding;

/**
 * Every field is public and final and is assigned once in the constructor, so holders read views
 * directly and a binding never changes after it is built.
 */
public final class FragmentMineBinding implements b_2 {
  /**
   * This is the outermost view and the value getRoot returns. It is the same object as
   * refreshLayout, because bind passes its cast root for both constructor arguments.
   */
  @NonNull
  public final SmartRefreshLayout rootView;

  /**
   * Typed as a plain View, so bind accepts any view class under this id; callers that need a
   * specific type must cast it themselves.
   */
  @NonNull
  public final View actionbarStub;

  @NonNull
  public final MaterialButton bindInvitationCode;

  @NonNull
  public final ConstraintLayout clMineInfo;

  /**
   * The unqualified TextView and ImageView types come from the carbon.widget imports, while the
   * fully qualified android.widget ones are framework classes. Keep the qualifier when adding
   * fields, or the wrong class is bound.
   */
  @NonNull
  public final TextView copyId;

  /**
   * A ComposeView host rather than a classic widget; nothing in this binding sets its content, so
   * whoever holds the binding must.
   */
  @NonNull
  public final ComposeView editEntry;

  @NonNull
  public final ConstraintLayout editLayout;

  @NonNull
  public final android.widget.TextView goldAmount;

  @NonNull
  public final TextView increasedVisitorNum;

  @NonNull
  public final EditText invitationCodeEdit;

  @NonNull
  public final ImageView invitationCodeEditorBg;

  /**
   * This is carbon.widget.ConstraintLayout, not the androidx ConstraintLayout used by clMineInfo
   * and editLayout, so the two are not interchangeable in a signature.
   */
  @NonNull
  public final carbon.widget.ConstraintLayout invitationCodeLayout;

  @NonNull
  public final android.widget.TextView invitationCodeTitle;

  @NonNull
  public final ProfileInfoItem itemActive;

  @NonNull
  public final ProfileInfoItem itemBeauty;

  /**
   * Like editEntry and itemGreeting, this entry is a ComposeView, while most neighbouring item
   * fields are ProfileInfoItem.
   */
  @NonNull
  public final ComposeView itemCertificate;

  @NonNull
  public final ProfileInfoItem itemCharge;

  @NonNull
  public final ProfileInfoItem itemCustomerService;

  @NonNull
  public final ComposeView itemGreeting;

  @NonNull
  public final ProfileInfoItem itemPrivate;

  @NonNull
  public final ProfileInfoItem itemRealNameAuth;

  @NonNull
  public final ProfileInfoItem itemSetting;

  @NonNull
  public final android.widget.TextView itemShare;

  @NonNull
  public final ProfileInfoItem itemState;

  @NonNull
  public final android.widget.ImageView ivMineAvatar;

  /**
   * A nested binding for the included loading layout, not a View. Its views are reached through
   * its own fields, and bind creates it from the view found under the loading_view id.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final MemberBadge memberBadge;

  @NonNull
  public final android.widget.ImageView memberBorder;

  @NonNull
  public final android.widget.TextView memberLayout;

  @NonNull
  public final UserInfoChipGroup mineChipGroup;

  @NonNull
  public final android.widget.TextView mineId;

  @NonNull
  public final android.widget.TextView openMember;

  @NonNull
  public final android.widget.ImageView rechargeHint;

  @NonNull
  public final android.widget.TextView rechargeLayout;

  /**
   * The same SmartRefreshLayout instance as rootView, exposed under a second name; changing one
   * field's type without the other breaks the constructor call in bind.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout relationshipLayout;

  @NonNull
  public final android.widget.TextView rewardAmount;

  @NonNull
  public final android.widget.TextView rewardLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout settingContainer;

  @NonNull
  public final carbon.widget.LinearLayout settingLayout;

  @NonNull
  public final carbon.widget.ConstraintLayout topEntryLayout;

  @NonNull
  public final android.widget.TextView tvMineAttention;

  @NonNull
  public final android.widget.TextView tvMineFans;

  @NonNull
  public final android.widget.TextView tvMineNick;

  @NonNull
  public final android.widget.TextView tvMineVisitors;

  @NonNull
  public final Space visitorPlaceholder;

  public FragmentMineBinding(@NonNull SmartRefreshLayout rootView, @NonNull View actionbarStub,
      @NonNull MaterialButton bindInvitationCode, @NonNull ConstraintLayout clMineInfo,
      @NonNull TextView copyId, @NonNull ComposeView editEntry, @NonNull ConstraintLayout editLayout,
      @NonNull android.widget.TextView goldAmount, @NonNull TextView increasedVisitorNum,
      @NonNull EditText invitationCodeEdit, @NonNull ImageView invitationCodeEditorBg,
      @NonNull carbon.widget.ConstraintLayout invitationCodeLayout,
      @NonNull android.widget.TextView invitationCodeTitle, @NonNull ProfileInfoItem itemActive,
      @NonNull ProfileInfoItem itemBeauty, @NonNull ComposeView itemCertificate,
      @NonNull ProfileInfoItem itemCharge, @NonNull ProfileInfoItem itemCustomerService,
      @NonNull ComposeView itemGreeting, @NonNull ProfileInfoItem itemPrivate,
      @NonNull ProfileInfoItem itemRealNameAuth, @NonNull ProfileInfoItem itemSetting,
      @NonNull android.widget.TextView itemShare, @NonNull ProfileInfoItem itemState,
      @NonNull android.widget.ImageView ivMineAvatar, @NonNull LoadingViewBinding loadingView,
      @NonNull MemberBadge memberBadge, @NonNull android.widget.ImageView memberBorder,
      @NonNull android.widget.TextView memberLayout, @NonNull UserInfoChipGroup mineChipGroup,
      @NonNull android.widget.TextView mineId, @NonNull android.widget.TextView openMember,
      @NonNull android.widget.ImageView rechargeHint, @NonNull android.widget.TextView rechargeLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ConstraintLayout relationshipLayout,
      @NonNull android.widget.TextView rewardAmount, @NonNull android.widget.TextView rewardLayout,
      @NonNull ScrollView scrollView, @NonNull LinearLayout settingContainer,
      @NonNull carbon.widget.LinearLayout settingLayout,
      @NonNull carbon.widget.ConstraintLayout topEntryLayout,
      @NonNull android.widget.TextView tvMineAttention, @NonNull android.widget.TextView tvMineFans,
      @NonNull android.widget.TextView tvMineNick, @NonNull android.widget.TextView tvMineVisitors,
      @NonNull Space visitorPlaceholder) {
    // These assignments store references to the live views, so the binding and the view tree share
    // the same objects.
    this.rootView = rootView;
    this.actionbarStub = actionbarStub;
    this.bindInvitationCode = bindInvitationCode;
    this.clMineInfo = clMineInfo;
    this.copyId = copyId;
    this.editEntry = editEntry;
    this.editLayout = editLayout;
    this.goldAmount = goldAmount;
    this.increasedVisitorNum = increasedVisitorNum;
    this.invitationCodeEdit = invitationCodeEdit;
    this.invitationCodeEditorBg = invitationCodeEditorBg;
    this.invitationCodeLayout = invitationCodeLayout;
    this.invitationCodeTitle = invitationCodeTitle;
    this.itemActive = itemActive;
    this.itemBeauty = itemBeauty;
    this.itemCertificate = itemCertificate;
    this.itemCharge = itemCharge;
    this.itemCustomerService = itemCustomerService;
    this.itemGreeting = itemGreeting;
    this.itemPrivate = itemPrivate;
    this.itemRealNameAuth = itemRealNameAuth;
    this.itemSetting = itemSetting;
    this.itemShare = itemShare;
    this.itemState = itemState;
    this.ivMineAvatar = ivMineAvatar;
    this.loadingView = loadingView;
    this.memberBadge = memberBadge;
    this.memberBorder = memberBorder;
    this.memberLayout = memberLayout;
    this.mineChipGroup = mineChipGroup;
    this.mineId = mineId;
    this.openMember = openMember;
    this.rechargeHint = rechargeHint;
    this.rechargeLayout = rechargeLayout;
    this.refreshLayout = refreshLayout;
    this.relationshipLayout = relationshipLayout;
    this.rewardAmount = rewardAmount;
    this.rewardLayout = rewardLayout;
    this.scrollView = scrollView;
    this.settingContainer = settingContainer;
    this.settingLayout = settingLayout;
    this.topEntryLayout = topEntryLayout;
    this.tvMineAttention = tvMineAttention;
    this.tvMineFans = tvMineFans;
    this.tvMineNick = tvMineNick;
    this.tvMineVisitors = tvMineVisitors;
    this.visitorPlaceholder = visitorPlaceholder;
  }

  /**
   * Returns the root of the inflated tree, which bind requires to be a SmartRefreshLayout.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a root that is a SmartRefreshLayout, or the cast below throws ClassCastException. It
   * throws NullPointerException naming the first id whose lookup returns null. Lookups run in the
   * order written, so with both copy_id and item_share absent, only copy_id is reported.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Looks up every child view in turn; the first missing one ends the lookup with its id.
    int id;
    // The labelled block lets each failed check jump past the return straight to the error code
    // after it while id still holds the failing value. Control leaves the block only by return or
    // by such a break.
    missingId: {
      // id is assigned before each lookup, so after a break it still names the view that was not
      // found.
      id = R.id.actionbar_stub;
      View actionbarStub = c_2.a(rootView, id);
      if (actionbarStub == null) {
        break missingId;
      }

      id = R.id.bind_invitation_code;
      MaterialButton bindInvitationCode = c_2.a(rootView, id);
      if (bindInvitationCode == null) {
        break missingId;
      }

      id = R.id.cl_mine_info;
      ConstraintLayout clMineInfo = c_2.a(rootView, id);
      if (clMineInfo == null) {
        break missingId;
      }

      id = R.id.copy_id;
      TextView copyId = c_2.a(rootView, id);
      if (copyId == null) {
        break missingId;
      }

      id = R.id.edit_entry;
      ComposeView editEntry = c_2.a(rootView, id);
      if (editEntry == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      ConstraintLayout editLayout = c_2.a(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.gold_amount;
      android.widget.TextView goldAmount = c_2.a(rootView, id);
      if (goldAmount == null) {
        break missingId;
      }

      id = R.id.increased_visitor_num;
      TextView increasedVisitorNum = c_2.a(rootView, id);
      if (increasedVisitorNum == null) {
        break missingId;
      }

      id = R.id.invitation_code_edit;
      EditText invitationCodeEdit = c_2.a(rootView, id);
      if (invitationCodeEdit == null) {
        break missingId;
      }

      id = R.id.invitation_code_editor_bg;
      ImageView invitationCodeEditorBg = c_2.a(rootView, id);
      if (invitationCodeEditorBg == null) {
        break missingId;
      }

      id = R.id.invitation_code_layout;
      carbon.widget.ConstraintLayout invitationCodeLayout = c_2.a(rootView, id);
      if (invitationCodeLayout == null) {
        break missingId;
      }

      id = R.id.invitation_code_title;
      android.widget.TextView invitationCodeTitle = c_2.a(rootView, id);
      if (invitationCodeTitle == null) {
        break missingId;
      }

      id = R.id.item_active;
      ProfileInfoItem itemActive = c_2.a(rootView, id);
      if (itemActive == null) {
        break missingId;
      }

      id = R.id.item_beauty;
      ProfileInfoItem itemBeauty = c_2.a(rootView, id);
      if (itemBeauty == null) {
        break missingId;
      }

      id = R.id.item_certificate;
      ComposeView itemCertificate = c_2.a(rootView, id);
      if (itemCertificate == null) {
        break missingId;
      }

      id = R.id.item_charge;
      ProfileInfoItem itemCharge = c_2.a(rootView, id);
      if (itemCharge == null) {
        break missingId;
      }

      id = R.id.item_customer_service;
      ProfileInfoItem itemCustomerService = c_2.a(rootView, id);
      if (itemCustomerService == null) {
        break missingId;
      }

      id = R.id.item_greeting;
      ComposeView itemGreeting = c_2.a(rootView, id);
      if (itemGreeting == null) {
        break missingId;
      }

      id = R.id.item_private;
      ProfileInfoItem itemPrivate = c_2.a(rootView, id);
      if (itemPrivate == null) {
        break missingId;
      }

      id = R.id.item_real_name_auth;
      ProfileInfoItem itemRealNameAuth = c_2.a(rootView, id);
      if (itemRealNameAuth == null) {
        break missingId;
      }

      id = R.id.item_setting;
      ProfileInfoItem itemSetting = c_2.a(rootView, id);
      if (itemSetting == null) {
        break missingId;
      }

      id = R.id.item_share;
      android.widget.TextView itemShare = c_2.a(rootView, id);
      if (itemShare == null) {
        break missingId;
      }

      id = R.id.item_state;
      ProfileInfoItem itemState = c_2.a(rootView, id);
      if (itemState == null) {
        break missingId;
      }

      id = R.id.iv_mine_avatar;
      android.widget.ImageView ivMineAvatar = c_2.a(rootView, id);
      if (ivMineAvatar == null) {
        break missingId;
      }

      id = com.faceunity.nama.R.id.loading_view;
      View loadingView = c_2.a(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Converted right after its null check, so the constructor receives a LoadingViewBinding
      // instead of the raw included view.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = com.faceunity.nama.R.id.member_badge;
      MemberBadge memberBadge = c_2.a(rootView, id);
      if (memberBadge == null) {
        break missingId;
      }

      id = R.id.member_border;
      android.widget.ImageView memberBorder = c_2.a(rootView, id);
      if (memberBorder == null) {
        break missingId;
      }

      id = R.id.member_layout;
      android.widget.TextView memberLayout = c_2.a(rootView, id);
      if (memberLayout == null) {
        break missingId;
      }

      id = R.id.mine_chip_group;
      UserInfoChipGroup mineChipGroup = c_2.a(rootView, id);
      if (mineChipGroup == null) {
        break missingId;
      }

      id = R.id.mine_id;
      android.widget.TextView mineId = c_2.a(rootView, id);
      if (mineId == null) {
        break missingId;
      }

      id = R.id.open_member;
      android.widget.TextView openMember = c_2.a(rootView, id);
      if (openMember == null) {
        break missingId;
      }

      id = R.id.recharge_hint;
      android.widget.ImageView rechargeHint = c_2.a(rootView, id);
      if (rechargeHint == null) {
        break missingId;
      }

      id = com.faceunity.nama.R.id.recharge_layout;
      android.widget.TextView rechargeLayout = c_2.a(rootView, id);
      if (rechargeLayout == null) {
        break missingId;
      }

      // No lookup here: the root itself is the refresh layout. If the layout's top element is some
      // other type, the cast throws ClassCastException, after the earlier lookups have already
      // run.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.relationship_layout;
      ConstraintLayout relationshipLayout = c_2.a(rootView, id);
      if (relationshipLayout == null) {
        break missingId;
      }

      id = R.id.reward_amount;
      android.widget.TextView rewardAmount = c_2.a(rootView, id);
      if (rewardAmount == null) {
        break missingId;
      }

      id = R.id.reward_layout;
      android.widget.TextView rewardLayout = c_2.a(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = carbon.R.id.scrollView;
      ScrollView scrollView = c_2.a(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.setting_container;
      LinearLayout settingContainer = c_2.a(rootView, id);
      if (settingContainer == null) {
        break missingId;
      }

      id = R.id.setting_layout;
      carbon.widget.LinearLayout settingLayout = c_2.a(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.top_entry_layout;
      carbon.widget.ConstraintLayout topEntryLayout = c_2.a(rootView, id);
      if (topEntryLayout == null) {
        break missingId;
      }

      id = R.id.tv_mine_attention;
      android.widget.TextView tvMineAttention = c_2.a(rootView, id);
      if (tvMineAttention == null) {
        break missingId;
      }

      id = R.id.tv_mine_fans;
      android.widget.TextView tvMineFans = c_2.a(rootView, id);
      if (tvMineFans == null) {
        break missingId;
      }

      id = R.id.tv_mine_nick;
      android.widget.TextView tvMineNick = c_2.a(rootView, id);
      if (tvMineNick == null) {
        break missingId;
      }

      id = R.id.tv_mine_visitors;
      android.widget.TextView tvMineVisitors = c_2.a(rootView, id);
      if (tvMineVisitors == null) {
        break missingId;
      }

      id = R.id.visitor_placeholder;
      Space visitorPlaceholder = c_2.a(rootView, id);
      if (visitorPlaceholder == null) {
        break missingId;
      }

      // refreshLayout appears twice, first as rootView and again as refreshLayout, and
      // binding_loadingView stands in for the raw loading view.
      return new FragmentMineBinding(refreshLayout, actionbarStub, bindInvitationCode, clMineInfo,
          copyId, editEntry, editLayout, goldAmount, increasedVisitorNum, invitationCodeEdit,
          invitationCodeEditorBg, invitationCodeLayout, invitationCodeTitle, itemActive, itemBeauty,
          itemCertificate, itemCharge, itemCustomerService, itemGreeting, itemPrivate,
          itemRealNameAuth, itemSetting, itemShare, itemState, ivMineAvatar, binding_loadingView,
          memberBadge, memberBorder, memberLayout, mineChipGroup, mineId, openMember, rechargeHint,
          rechargeLayout, refreshLayout, relationshipLayout, rewardAmount, rewardLayout, scrollView,
          settingContainer, settingLayout, topEntryLayout, tvMineAttention, tvMineFans, tvMineNick,
          tvMineVisitors, visitorPlaceholder);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:id/copy_id, and it throws Resources.NotFoundException if the id is not a
    // known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to that name, for example "Missing required view with
    // ID: package:id/copy_id", which points straight at the layout entry to restore.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Same as the three-argument form with no parent. The root's XML layout_width and layout_height
   * are then not turned into LayoutParams, and the caller must add the view to a container itself.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since it is then used to add the
   * view. With attachToParent false, parent only supplies layout parameters.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it turn the root's XML size attributes into LayoutParams. Passing false
    // makes inflate return the new root instead of parent, which bind needs as its argument.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // Attached by hand after inflation, so the same root object goes to bind whether or not it
      // was added to parent.
      parent.addView(root);
    }
    // A missing child or wrong root type surfaces here as an exception, even after the view has
    // already been added to parent when attachToParent is true.
    return bind(root);
  }
}
