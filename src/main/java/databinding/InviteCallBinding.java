/*
 * Binds the fragment_invite_call layout: a ConstraintLayout root with a status bar view, a blurred
 * avatar image, an ExoPlayer PlayerView, text views, a call info view, three action icons, a
 * ConstraintLayout Group and an included loading layout. inflate builds the tree and passes it to
 * bind. bind looks up each child in a fixed order, throws on the first one missing using its
 * literal ID name, and wraps the included layout in a nested binding. The class name differs from
 * the layout it inflates, fragment_invite_call.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.exoplayer2.ui.PlayerView;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.audio.widget.CallBasicInfoView;

/**
 * Binding for fragment_invite_call: the views the code uses.
 */
public final class InviteCallBinding implements ViewBinding {
  /**
   * The tree's root, private and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ImageView avatarBlur;

  /**
   * A PlayerView from ExoPlayer's UI module. The binding only finds it; attaching a player to it
   * is left to callers.
   */
  @NonNull
  public final PlayerView player;

  @NonNull
  public final TextView realView;

  @NonNull
  public final CallBasicInfoView basicInfo;

  @NonNull
  public final TextView inviteText;

  @NonNull
  public final TextView tip;

  /**
   * hostCancelInvite and cancelInvite are separate ImageViews with separate IDs, so each can be
   * shown, hidden or clicked on its own.
   */
  @NonNull
  public final ImageView hostCancelInvite;

  @NonNull
  public final ImageView cancelInvite;

  @NonNull
  public final ImageView accept;

  /**
   * A ConstraintLayout Group is a helper that applies visibility to the views it references.
   * Changing it can hide or show several views at once without touching their fields.
   */
  @NonNull
  public final Group userActionGroup;

  /**
   * A nested binding for the included loading layout, not a view; its root comes from its own
   * getRoot.
   */
  @NonNull
  public final LayoutInviteLoadingBinding loading;

  /**
   * Private, so bind is the only way to get an instance. The order of the parameters must match
   * bind's constructor call, because several share the types ImageView and TextView.
   */
  private InviteCallBinding(@NonNull ConstraintLayout rootView, @NonNull View statusBar, @NonNull ImageView avatarBlur, @NonNull PlayerView player, @NonNull TextView realView, @NonNull CallBasicInfoView basicInfo, @NonNull TextView inviteText, @NonNull TextView tip, @NonNull ImageView hostCancelInvite, @NonNull ImageView cancelInvite, @NonNull ImageView accept, @NonNull Group userActionGroup, @NonNull LayoutInviteLoadingBinding loading) {
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.avatarBlur = avatarBlur;
    this.player = player;
    this.realView = realView;
    this.basicInfo = basicInfo;
    this.inviteText = inviteText;
    this.tip = tip;
    this.hostCancelInvite = hostCancelInvite;
    this.cancelInvite = cancelInvite;
    this.accept = accept;
    this.userActionGroup = userActionGroup;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout inflated here is fragment_invite_call. The parent only supplies layout params,
    // and a true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_invite_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteCallBinding bind(@NonNull View rootView) {
    // Messages here use the literal short ID name, not getResourceName. The first missing view
    // throws, and the lookups after it never run.
    View statusBar = ViewBindings.findChildViewById(rootView, R.id.status_bar);
    if (statusBar == null) {
      throw new NullPointerException("Missing required view with ID: status_bar");
    }
    ImageView avatarBlur = ViewBindings.findChildViewById(rootView, R.id.avatar_blur);
    if (avatarBlur == null) {
      throw new NullPointerException("Missing required view with ID: avatar_blur");
    }
    PlayerView player = ViewBindings.findChildViewById(rootView, R.id.player);
    if (player == null) {
      throw new NullPointerException("Missing required view with ID: player");
    }
    TextView realView = ViewBindings.findChildViewById(rootView, R.id.real_view);
    if (realView == null) {
      throw new NullPointerException("Missing required view with ID: real_view");
    }
    CallBasicInfoView basicInfo = ViewBindings.findChildViewById(rootView, R.id.basic_info);
    if (basicInfo == null) {
      throw new NullPointerException("Missing required view with ID: basic_info");
    }
    TextView inviteText = ViewBindings.findChildViewById(rootView, R.id.invite_text);
    if (inviteText == null) {
      throw new NullPointerException("Missing required view with ID: invite_text");
    }
    TextView tip = ViewBindings.findChildViewById(rootView, R.id.tip);
    if (tip == null) {
      throw new NullPointerException("Missing required view with ID: tip");
    }
    ImageView hostCancelInvite = ViewBindings.findChildViewById(rootView, R.id.host_cancel_invite);
    if (hostCancelInvite == null) {
      throw new NullPointerException("Missing required view with ID: host_cancel_invite");
    }
    ImageView cancelInvite = ViewBindings.findChildViewById(rootView, R.id.cancel_invite);
    if (cancelInvite == null) {
      throw new NullPointerException("Missing required view with ID: cancel_invite");
    }
    ImageView accept = ViewBindings.findChildViewById(rootView, R.id.accept);
    if (accept == null) {
      throw new NullPointerException("Missing required view with ID: accept");
    }
    Group userActionGroup = ViewBindings.findChildViewById(rootView, R.id.user_action_group);
    if (userActionGroup == null) {
      throw new NullPointerException("Missing required view with ID: user_action_group");
    }
    // The included layout's root is found first, then its own bind looks up its children. Any
    // failure there propagates out of this method.
    View loadingView = ViewBindings.findChildViewById(rootView, R.id.loading);
    if (loadingView == null) {
      throw new NullPointerException("Missing required view with ID: loading");
    }
    LayoutInviteLoadingBinding loading = LayoutInviteLoadingBinding.bind(loadingView);
    // Reached only when all twelve lookups succeeded. The cast requires a ConstraintLayout root.
    return new InviteCallBinding((ConstraintLayout) rootView, statusBar, avatarBlur, player, realView, basicInfo, inviteText, tip, hostCancelInvite, cancelInvite, accept, userActionGroup, loading);
  }
}
