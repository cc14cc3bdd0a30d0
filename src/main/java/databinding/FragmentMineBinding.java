/*
 * Inflates or wraps the fragment_mine layout and returns one object whose public final fields
 * point at its views, so callers reach each view without further lookups. Both inflate overloads
 * end in bind, which is the only path to the private constructor. bind looks every id up once and
 * throws before constructing if any is absent, which is what lets every field be marked @NonNull.
 * The layout root is a SmartRefreshLayout and is stored twice: as the private rootView returned by
 * getRoot and as the public refreshLayout field. The object keeps no other state and never looks a
 * view up again after construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvidor.ivp.core.widget.MemberBadge;
import com.welvidor.ivp.core.widget.ProfileInfoItem;
import com.welvidor.ivp.core.widget.UserInfoChipGroup;
import com.welvidor.natives.ivp.R;

/**
 * Binding for fragment_mine (the "me" page): the views MineFragment uses.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Same object as refreshLayout; kept private so it is reached only through getRoot, the method
   * the ViewBinding interface exposes.
   */
  @NonNull
  private final SmartRefreshLayout rootView;
  /**
   * Public handle on the root. bind passes the one cast root for both this field and rootView, so
   * refreshing through either reference acts on the same view.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  /**
   * Typed as plain View, so bind accepts any view class under top_background and callers get only
   * View methods; statusBarView below works the same way.
   */
  @NonNull
  public final View topBackground;
  @NonNull
  public final View statusBarView;
  @NonNull
  public final ImageView ivMineAvatar;
  @NonNull
  public final TextView tvMineNick;
  @NonNull
  public final ImageView memberIcon;
  @NonNull
  public final MemberBadge memberBadgeView;
  @NonNull
  public final TextView mineId;
  @NonNull
  public final TextView copyId;
  @NonNull
  public final UserInfoChipGroup mineChipGroup;
  @NonNull
  public final TextView btnEditProfile;
  @NonNull
  public final TextView settingView;
  /**
   * One of three ComposeView fields, with itemGreeting and itemCertificate; the binding only finds
   * these views, and nothing in this class sets their content.
   */
  @NonNull
  public final ComposeView composeView;
  @NonNull
  public final TextView tvMineAttention;
  @NonNull
  public final TextView tvMineFans;
  @NonNull
  public final TextView tvMineVisitors;
  @NonNull
  public final TextView tvNewVisitorCount;
  @NonNull
  public final LinearLayout memberLayout;
  @NonNull
  public final TextView tvMemberStatus;
  @NonNull
  public final FrameLayout rechargeLayout;
  @NonNull
  public final TextView goldAmount;
  @NonNull
  public final ImageView rechargeHint;
  @NonNull
  public final LinearLayout incomeView;
  @NonNull
  public final TextView rewardAmount;
  @NonNull
  public final TextView beautyToolLayout;
  @NonNull
  public final TextView socialLayout;
  @NonNull
  public final LinearLayout invitationCodeLayout;
  @NonNull
  public final EditText invitationCodeEdit;
  @NonNull
  public final TextView invitationCodeConfirm;
  @NonNull
  public final ComposeView itemGreeting;
  @NonNull
  public final ComposeView itemCertificate;
  @NonNull
  public final ProfileInfoItem itemRealNameAuth;
  @NonNull
  public final ProfileInfoItem itemActive;
  @NonNull
  public final ProfileInfoItem itemCharge;
  @NonNull
  public final ProfileInfoItem itemPrivate;
  @NonNull
  public final ProfileInfoItem itemCustomerService;
  /**
   * Held as a TextView although the rows beside it are ProfileInfoItem. bind requires item_share
   * to be a TextView or subclass, so changing its type in the layout means changing this field and
   * its lookup together.
   */
  @NonNull
  public final TextView itemShare;
  /**
   * Like every other field, loading_view must exist in the inflated layout, because bind has no
   * optional lookups.
   */
  @NonNull
  public final LinearLayout loadingView;
  /**
   * Private, so instances come only from bind. It stores each argument as given and checks
   * nothing, leaving the non-null guarantee to bind.
   */
  private FragmentMineBinding(@NonNull SmartRefreshLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull View topBackground, @NonNull View statusBarView, @NonNull ImageView ivMineAvatar, @NonNull TextView tvMineNick, @NonNull ImageView memberIcon, @NonNull MemberBadge memberBadgeView, @NonNull TextView mineId, @NonNull TextView copyId, @NonNull UserInfoChipGroup mineChipGroup, @NonNull TextView btnEditProfile, @NonNull TextView settingView, @NonNull ComposeView composeView, @NonNull TextView tvMineAttention, @NonNull TextView tvMineFans, @NonNull TextView tvMineVisitors, @NonNull TextView tvNewVisitorCount, @NonNull LinearLayout memberLayout, @NonNull TextView tvMemberStatus, @NonNull FrameLayout rechargeLayout, @NonNull TextView goldAmount, @NonNull ImageView rechargeHint, @NonNull LinearLayout incomeView, @NonNull TextView rewardAmount, @NonNull TextView beautyToolLayout, @NonNull TextView socialLayout, @NonNull LinearLayout invitationCodeLayout, @NonNull EditText invitationCodeEdit, @NonNull TextView invitationCodeConfirm, @NonNull ComposeView itemGreeting, @NonNull ComposeView itemCertificate, @NonNull ProfileInfoItem itemRealNameAuth, @NonNull ProfileInfoItem itemActive, @NonNull ProfileInfoItem itemCharge, @NonNull ProfileInfoItem itemPrivate, @NonNull ProfileInfoItem itemCustomerService, @NonNull TextView itemShare, @NonNull LinearLayout loadingView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.topBackground = topBackground;
    this.statusBarView = statusBarView;
    this.ivMineAvatar = ivMineAvatar;
    this.tvMineNick = tvMineNick;
    this.memberIcon = memberIcon;
    this.memberBadgeView = memberBadgeView;
    this.mineId = mineId;
    this.copyId = copyId;
    this.mineChipGroup = mineChipGroup;
    this.btnEditProfile = btnEditProfile;
    this.settingView = settingView;
    this.composeView = composeView;
    this.tvMineAttention = tvMineAttention;
    this.tvMineFans = tvMineFans;
    this.tvMineVisitors = tvMineVisitors;
    this.tvNewVisitorCount = tvNewVisitorCount;
    this.memberLayout = memberLayout;
    this.tvMemberStatus = tvMemberStatus;
    this.rechargeLayout = rechargeLayout;
    this.goldAmount = goldAmount;
    this.rechargeHint = rechargeHint;
    this.incomeView = incomeView;
    this.rewardAmount = rewardAmount;
    this.beautyToolLayout = beautyToolLayout;
    this.socialLayout = socialLayout;
    this.invitationCodeLayout = invitationCodeLayout;
    this.invitationCodeEdit = invitationCodeEdit;
    this.invitationCodeConfirm = invitationCodeConfirm;
    this.itemGreeting = itemGreeting;
    this.itemCertificate = itemCertificate;
    this.itemRealNameAuth = itemRealNameAuth;
    this.itemActive = itemActive;
    this.itemCharge = itemCharge;
    this.itemPrivate = itemPrivate;
    this.itemCustomerService = itemCustomerService;
    this.itemShare = itemShare;
    this.loadingView = loadingView;
  }

  /**
   * Returns the same SmartRefreshLayout as refreshLayout. This is the view to add to a container
   * or hand back as the screen's content when the binding was inflated without attaching.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent the inflater has nothing to build
   * layout params from, so the layout_width and layout_height set on the root in XML are dropped,
   * and whatever container later adds the view supplies default params.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes parent only so the inflater can build the root's layout params from it, and always
    // with attachToRoot false. Attaching is done by hand below, so the value returned here is the
    // inflated view itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // Precondition: attachToParent true needs a non-null parent, otherwise addView is called on
    // null and throws NullPointerException. With false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach. A layout missing a required id therefore still throws,
    // even though its root has already been added to parent.
    return bind(root);
  }

  /**
   * Fails fast in two ways. The cast of rootView throws ClassCastException if the root is not a
   * SmartRefreshLayout, and each lookup throws NullPointerException naming the absent id. Checks
   * run in field order, so when several ids are missing only the first, for example
   * top_background, is reported. Each typed local also carries a cast, so a view found under the
   * right id but of the wrong class, say a plain View under iv_mine_avatar, throws
   * ClassCastException at that assignment.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The root is the refresh layout itself.
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;
    // Messages hold the id as literal text instead of going through getResourceName. Renaming an
    // id in the layout therefore means updating its string here too, or the error will name the
    // old id.
    View topBackground = ViewBindings.findChildViewById(rootView, R.id.top_background);
    if (topBackground == null) {
      throw new NullPointerException("Missing required view with ID: top_background");
    }
    View statusBarView = ViewBindings.findChildViewById(rootView, R.id.status_bar_view);
    if (statusBarView == null) {
      throw new NullPointerException("Missing required view with ID: status_bar_view");
    }
    ImageView ivMineAvatar = ViewBindings.findChildViewById(rootView, R.id.iv_mine_avatar);
    if (ivMineAvatar == null) {
      throw new NullPointerException("Missing required view with ID: iv_mine_avatar");
    }
    TextView tvMineNick = ViewBindings.findChildViewById(rootView, R.id.tv_mine_nick);
    if (tvMineNick == null) {
      throw new NullPointerException("Missing required view with ID: tv_mine_nick");
    }
    ImageView memberIcon = ViewBindings.findChildViewById(rootView, R.id.member_icon);
    if (memberIcon == null) {
      throw new NullPointerException("Missing required view with ID: member_icon");
    }
    // The custom widget types MemberBadge, UserInfoChipGroup and ProfileInfoItem are matched by
    // the same cast on assignment, so the layout must declare exactly those classes or subclasses
    // at these ids.
    MemberBadge memberBadgeView = ViewBindings.findChildViewById(rootView, R.id.member_badge_view);
    if (memberBadgeView == null) {
      throw new NullPointerException("Missing required view with ID: member_badge_view");
    }
    TextView mineId = ViewBindings.findChildViewById(rootView, R.id.mine_id);
    if (mineId == null) {
      throw new NullPointerException("Missing required view with ID: mine_id");
    }
    TextView copyId = ViewBindings.findChildViewById(rootView, R.id.copy_id);
    if (copyId == null) {
      throw new NullPointerException("Missing required view with ID: copy_id");
    }
    UserInfoChipGroup mineChipGroup = ViewBindings.findChildViewById(rootView, R.id.mine_chip_group);
    if (mineChipGroup == null) {
      throw new NullPointerException("Missing required view with ID: mine_chip_group");
    }
    TextView btnEditProfile = ViewBindings.findChildViewById(rootView, R.id.btn_edit_profile);
    if (btnEditProfile == null) {
      throw new NullPointerException("Missing required view with ID: btn_edit_profile");
    }
    TextView settingView = ViewBindings.findChildViewById(rootView, R.id.setting_view);
    if (settingView == null) {
      throw new NullPointerException("Missing required view with ID: setting_view");
    }
    ComposeView composeView = ViewBindings.findChildViewById(rootView, R.id.compose_view);
    if (composeView == null) {
      throw new NullPointerException("Missing required view with ID: compose_view");
    }
    TextView tvMineAttention = ViewBindings.findChildViewById(rootView, R.id.tv_mine_attention);
    if (tvMineAttention == null) {
      throw new NullPointerException("Missing required view with ID: tv_mine_attention");
    }
    TextView tvMineFans = ViewBindings.findChildViewById(rootView, R.id.tv_mine_fans);
    if (tvMineFans == null) {
      throw new NullPointerException("Missing required view with ID: tv_mine_fans");
    }
    TextView tvMineVisitors = ViewBindings.findChildViewById(rootView, R.id.tv_mine_visitors);
    if (tvMineVisitors == null) {
      throw new NullPointerException("Missing required view with ID: tv_mine_visitors");
    }
    TextView tvNewVisitorCount = ViewBindings.findChildViewById(rootView, R.id.tv_new_visitor_count);
    if (tvNewVisitorCount == null) {
      throw new NullPointerException("Missing required view with ID: tv_new_visitor_count");
    }
    LinearLayout memberLayout = ViewBindings.findChildViewById(rootView, R.id.member_layout);
    if (memberLayout == null) {
      throw new NullPointerException("Missing required view with ID: member_layout");
    }
    TextView tvMemberStatus = ViewBindings.findChildViewById(rootView, R.id.tv_member_status);
    if (tvMemberStatus == null) {
      throw new NullPointerException("Missing required view with ID: tv_member_status");
    }
    FrameLayout rechargeLayout = ViewBindings.findChildViewById(rootView, R.id.recharge_layout);
    if (rechargeLayout == null) {
      throw new NullPointerException("Missing required view with ID: recharge_layout");
    }
    TextView goldAmount = ViewBindings.findChildViewById(rootView, R.id.gold_amount);
    if (goldAmount == null) {
      throw new NullPointerException("Missing required view with ID: gold_amount");
    }
    ImageView rechargeHint = ViewBindings.findChildViewById(rootView, R.id.recharge_hint);
    if (rechargeHint == null) {
      throw new NullPointerException("Missing required view with ID: recharge_hint");
    }
    LinearLayout incomeView = ViewBindings.findChildViewById(rootView, R.id.income_view);
    if (incomeView == null) {
      throw new NullPointerException("Missing required view with ID: income_view");
    }
    TextView rewardAmount = ViewBindings.findChildViewById(rootView, R.id.reward_amount);
    if (rewardAmount == null) {
      throw new NullPointerException("Missing required view with ID: reward_amount");
    }
    TextView beautyToolLayout = ViewBindings.findChildViewById(rootView, R.id.beauty_tool_layout);
    if (beautyToolLayout == null) {
      throw new NullPointerException("Missing required view with ID: beauty_tool_layout");
    }
    TextView socialLayout = ViewBindings.findChildViewById(rootView, R.id.social_layout);
    if (socialLayout == null) {
      throw new NullPointerException("Missing required view with ID: social_layout");
    }
    LinearLayout invitationCodeLayout = ViewBindings.findChildViewById(rootView, R.id.invitation_code_layout);
    if (invitationCodeLayout == null) {
      throw new NullPointerException("Missing required view with ID: invitation_code_layout");
    }
    // Must be an EditText or subclass; a plain TextView under invitation_code_edit would fail the
    // cast on this assignment.
    EditText invitationCodeEdit = ViewBindings.findChildViewById(rootView, R.id.invitation_code_edit);
    if (invitationCodeEdit == null) {
      throw new NullPointerException("Missing required view with ID: invitation_code_edit");
    }
    TextView invitationCodeConfirm = ViewBindings.findChildViewById(rootView, R.id.invitation_code_confirm);
    if (invitationCodeConfirm == null) {
      throw new NullPointerException("Missing required view with ID: invitation_code_confirm");
    }
    ComposeView itemGreeting = ViewBindings.findChildViewById(rootView, R.id.item_greeting);
    if (itemGreeting == null) {
      throw new NullPointerException("Missing required view with ID: item_greeting");
    }
    ComposeView itemCertificate = ViewBindings.findChildViewById(rootView, R.id.item_certificate);
    if (itemCertificate == null) {
      throw new NullPointerException("Missing required view with ID: item_certificate");
    }
    ProfileInfoItem itemRealNameAuth = ViewBindings.findChildViewById(rootView, R.id.item_real_name_auth);
    if (itemRealNameAuth == null) {
      throw new NullPointerException("Missing required view with ID: item_real_name_auth");
    }
    ProfileInfoItem itemActive = ViewBindings.findChildViewById(rootView, R.id.item_active);
    if (itemActive == null) {
      throw new NullPointerException("Missing required view with ID: item_active");
    }
    ProfileInfoItem itemCharge = ViewBindings.findChildViewById(rootView, R.id.item_charge);
    if (itemCharge == null) {
      throw new NullPointerException("Missing required view with ID: item_charge");
    }
    ProfileInfoItem itemPrivate = ViewBindings.findChildViewById(rootView, R.id.item_private);
    if (itemPrivate == null) {
      throw new NullPointerException("Missing required view with ID: item_private");
    }
    ProfileInfoItem itemCustomerService = ViewBindings.findChildViewById(rootView, R.id.item_customer_service);
    if (itemCustomerService == null) {
      throw new NullPointerException("Missing required view with ID: item_customer_service");
    }
    TextView itemShare = ViewBindings.findChildViewById(rootView, R.id.item_share);
    if (itemShare == null) {
      throw new NullPointerException("Missing required view with ID: item_share");
    }
    LinearLayout loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
    if (loadingView == null) {
      throw new NullPointerException("Missing required view with ID: loading_view");
    }
    // Argument order must match the constructor's parameter order exactly. Many neighbours share a
    // type, so swapping, for example, tvMineFans and tvMineVisitors would still compile but bind
    // each field to the other's view. refreshLayout appears twice because it fills both rootView
    // and refreshLayout.
    return new FragmentMineBinding(refreshLayout, refreshLayout, topBackground, statusBarView, ivMineAvatar, tvMineNick, memberIcon, memberBadgeView, mineId, copyId, mineChipGroup, btnEditProfile, settingView, composeView, tvMineAttention, tvMineFans, tvMineVisitors, tvNewVisitorCount, memberLayout, tvMemberStatus, rechargeLayout, goldAmount, rechargeHint, incomeView, rewardAmount, beautyToolLayout, socialLayout, invitationCodeLayout, invitationCodeEdit, invitationCodeConfirm, itemGreeting, itemCertificate, itemRealNameAuth, itemActive, itemCharge, itemPrivate, itemCustomerService, itemShare, loadingView);
  }
}
