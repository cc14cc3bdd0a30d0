/*
 * Binds the fragment_video_call layout: a ConstraintLayout root with two TextureViews, a status
 * bar view, many TextView buttons, three LinearLayout groups, a message RecyclerView, an SVGA
 * animation view, a gift FrameLayout and two included layouts. inflate builds the tree and passes
 * it to bind. bind looks up each child in a fixed order and throws on the first one missing. It
 * turns each included layout's root into a nested binding before constructing the instance. The
 * fields are final and set once, so an instance always reflects the single tree it was bound to.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.opensource.svgaplayer.SVGAImageView;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.audio.widget.CallBasicInfoView;

/**
 * Binding for fragment_video_call: the views the code uses.
 */
public final class FragmentVideoCallBinding implements ViewBinding {
  /**
   * The tree's root, private and returned by getRoot; every other field is a view found beneath
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;
  /**
   * Both this and smallWindowView are TextureViews, so they are told apart only by their IDs,
   * full_screen_view and small_window_view.
   */
  @NonNull
  public final TextureView fullScreenView;
  /**
   * Typed as plain View, so bind accepts any view class that carries the status_bar ID.
   */
  @NonNull
  public final View statusBar;
  @NonNull
  public final TextureView smallWindowView;
  @NonNull
  public final TextView peerToggle;
  @NonNull
  public final TextView durationText;
  @NonNull
  public final TextView windowButton;
  @NonNull
  public final TextView menuButton;
  @NonNull
  public final TextView peerProfile;
  @NonNull
  public final TextView tipText;
  /**
   * callingLayout, chattingLayout and answerLayout are separate LinearLayouts. Each is a distinct
   * container bound by its own ID, so code can show or hide one group without touching the others.
   */
  @NonNull
  public final LinearLayout callingLayout;
  /**
   * A custom view class; bind's lookup only checks that the view with call_basic_info can be cast
   * to this type.
   */
  @NonNull
  public final CallBasicInfoView callBasicInfo;
  @NonNull
  public final RecyclerView messageList;
  /**
   * An SVGAImageView from the SVGA player library, found by gift_anim_view like any other child.
   */
  @NonNull
  public final SVGAImageView giftAnimView;
  @NonNull
  public final LinearLayout chattingLayout;
  @NonNull
  public final TextView micButton;
  @NonNull
  public final TextView giftButton;
  @NonNull
  public final TextView switchCameraButton;
  @NonNull
  public final TextView hangupButton;
  @NonNull
  public final TextView cancelButton;
  @NonNull
  public final LinearLayout answerLayout;
  @NonNull
  public final TextView refuseButton;
  @NonNull
  public final TextView acceptButton;
  @NonNull
  public final FrameLayout giftContainer;
  /**
   * These two fields are nested bindings, not views. Their own views are reached through them, and
   * each has its own getRoot.
   */
  @NonNull
  public final LayoutVideoCallInsufficientBinding insufficientLayout;
  @NonNull
  public final LayoutVideoCallLoadingBinding loadingLayout;

  /**
   * Private, so bind is the only way to get an instance. Most parameters share the type TextView,
   * so the compiler cannot catch a swapped argument; the order here must match bind's constructor
   * call exactly.
   */
  private FragmentVideoCallBinding(@NonNull ConstraintLayout rootView, @NonNull TextureView fullScreenView, @NonNull View statusBar, @NonNull TextureView smallWindowView, @NonNull TextView peerToggle, @NonNull TextView durationText, @NonNull TextView windowButton, @NonNull TextView menuButton, @NonNull TextView peerProfile, @NonNull TextView tipText, @NonNull LinearLayout callingLayout, @NonNull CallBasicInfoView callBasicInfo, @NonNull RecyclerView messageList, @NonNull SVGAImageView giftAnimView, @NonNull LinearLayout chattingLayout, @NonNull TextView micButton, @NonNull TextView giftButton, @NonNull TextView switchCameraButton, @NonNull TextView hangupButton, @NonNull TextView cancelButton, @NonNull LinearLayout answerLayout, @NonNull TextView refuseButton, @NonNull TextView acceptButton, @NonNull FrameLayout giftContainer, @NonNull LayoutVideoCallInsufficientBinding insufficientLayout, @NonNull LayoutVideoCallLoadingBinding loadingLayout) {
    this.rootView = rootView;
    this.fullScreenView = fullScreenView;
    this.statusBar = statusBar;
    this.smallWindowView = smallWindowView;
    this.peerToggle = peerToggle;
    this.durationText = durationText;
    this.windowButton = windowButton;
    this.menuButton = menuButton;
    this.peerProfile = peerProfile;
    this.tipText = tipText;
    this.callingLayout = callingLayout;
    this.callBasicInfo = callBasicInfo;
    this.messageList = messageList;
    this.giftAnimView = giftAnimView;
    this.chattingLayout = chattingLayout;
    this.micButton = micButton;
    this.giftButton = giftButton;
    this.switchCameraButton = switchCameraButton;
    this.hangupButton = hangupButton;
    this.cancelButton = cancelButton;
    this.answerLayout = answerLayout;
    this.refuseButton = refuseButton;
    this.acceptButton = acceptButton;
    this.giftContainer = giftContainer;
    this.insufficientLayout = insufficientLayout;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. If attachToParent is true, the parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoCallBinding bind(@NonNull View rootView) {
    // Each lookup searches rootView's descendants and is assigned to the declared type. A view
    // with the right ID but the wrong class throws ClassCastException rather than returning null.
    TextureView fullScreenView = ViewBindings.findChildViewById(rootView, R.id.full_screen_view);
    if (fullScreenView == null) {
      throw new NullPointerException("Missing required view with ID: full_screen_view");
    }
    // Because the field is plain View, this lookup can only fail when the ID is absent, never on
    // the view's class.
    View statusBar = ViewBindings.findChildViewById(rootView, R.id.status_bar);
    if (statusBar == null) {
      throw new NullPointerException("Missing required view with ID: status_bar");
    }
    TextureView smallWindowView = ViewBindings.findChildViewById(rootView, R.id.small_window_view);
    if (smallWindowView == null) {
      throw new NullPointerException("Missing required view with ID: small_window_view");
    }
    TextView peerToggle = ViewBindings.findChildViewById(rootView, R.id.peer_toggle);
    if (peerToggle == null) {
      throw new NullPointerException("Missing required view with ID: peer_toggle");
    }
    TextView durationText = ViewBindings.findChildViewById(rootView, R.id.duration_text);
    if (durationText == null) {
      throw new NullPointerException("Missing required view with ID: duration_text");
    }
    TextView windowButton = ViewBindings.findChildViewById(rootView, R.id.window_button);
    if (windowButton == null) {
      throw new NullPointerException("Missing required view with ID: window_button");
    }
    TextView menuButton = ViewBindings.findChildViewById(rootView, R.id.menu_button);
    if (menuButton == null) {
      throw new NullPointerException("Missing required view with ID: menu_button");
    }
    TextView peerProfile = ViewBindings.findChildViewById(rootView, R.id.peer_profile);
    if (peerProfile == null) {
      throw new NullPointerException("Missing required view with ID: peer_profile");
    }
    TextView tipText = ViewBindings.findChildViewById(rootView, R.id.tip_text);
    if (tipText == null) {
      throw new NullPointerException("Missing required view with ID: tip_text");
    }
    LinearLayout callingLayout = ViewBindings.findChildViewById(rootView, R.id.calling_layout);
    if (callingLayout == null) {
      throw new NullPointerException("Missing required view with ID: calling_layout");
    }
    // If call_basic_info resolves to a view that is not a CallBasicInfoView, the assignment throws
    // ClassCastException. It does not reach the null check.
    CallBasicInfoView callBasicInfo = ViewBindings.findChildViewById(rootView, R.id.call_basic_info);
    if (callBasicInfo == null) {
      throw new NullPointerException("Missing required view with ID: call_basic_info");
    }
    RecyclerView messageList = ViewBindings.findChildViewById(rootView, R.id.message_list);
    if (messageList == null) {
      throw new NullPointerException("Missing required view with ID: message_list");
    }
    SVGAImageView giftAnimView = ViewBindings.findChildViewById(rootView, R.id.gift_anim_view);
    if (giftAnimView == null) {
      throw new NullPointerException("Missing required view with ID: gift_anim_view");
    }
    LinearLayout chattingLayout = ViewBindings.findChildViewById(rootView, R.id.chatting_layout);
    if (chattingLayout == null) {
      throw new NullPointerException("Missing required view with ID: chatting_layout");
    }
    TextView micButton = ViewBindings.findChildViewById(rootView, R.id.mic_button);
    if (micButton == null) {
      throw new NullPointerException("Missing required view with ID: mic_button");
    }
    TextView giftButton = ViewBindings.findChildViewById(rootView, R.id.gift_button);
    if (giftButton == null) {
      throw new NullPointerException("Missing required view with ID: gift_button");
    }
    TextView switchCameraButton = ViewBindings.findChildViewById(rootView, R.id.switch_camera_button);
    if (switchCameraButton == null) {
      throw new NullPointerException("Missing required view with ID: switch_camera_button");
    }
    TextView hangupButton = ViewBindings.findChildViewById(rootView, R.id.hangup_button);
    if (hangupButton == null) {
      throw new NullPointerException("Missing required view with ID: hangup_button");
    }
    TextView cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancel_button);
    if (cancelButton == null) {
      throw new NullPointerException("Missing required view with ID: cancel_button");
    }
    LinearLayout answerLayout = ViewBindings.findChildViewById(rootView, R.id.answer_layout);
    if (answerLayout == null) {
      throw new NullPointerException("Missing required view with ID: answer_layout");
    }
    TextView refuseButton = ViewBindings.findChildViewById(rootView, R.id.refuse_button);
    if (refuseButton == null) {
      throw new NullPointerException("Missing required view with ID: refuse_button");
    }
    TextView acceptButton = ViewBindings.findChildViewById(rootView, R.id.accept_button);
    if (acceptButton == null) {
      throw new NullPointerException("Missing required view with ID: accept_button");
    }
    // The last plain view lookup. After this, the remaining IDs name included layouts, not single
    // widgets.
    FrameLayout giftContainer = ViewBindings.findChildViewById(rootView, R.id.gift_container);
    if (giftContainer == null) {
      throw new NullPointerException("Missing required view with ID: gift_container");
    }
    // For an included layout, the found view is that layout's root. It is checked for null here,
    // then passed to the nested binding's own bind, which looks up its children. Any exception
    // thrown there propagates out of this bind.
    View insufficientLayoutView = ViewBindings.findChildViewById(rootView, R.id.insufficient_layout);
    if (insufficientLayoutView == null) {
      throw new NullPointerException("Missing required view with ID: insufficient_layout");
    }
    LayoutVideoCallInsufficientBinding insufficientLayout = LayoutVideoCallInsufficientBinding.bind(insufficientLayoutView);
    // Bound only after insufficient_layout succeeded, so a fault in both included layouts reports
    // insufficient_layout first.
    View loadingLayoutView = ViewBindings.findChildViewById(rootView, R.id.loading_layout);
    if (loadingLayoutView == null) {
      throw new NullPointerException("Missing required view with ID: loading_layout");
    }
    LayoutVideoCallLoadingBinding loadingLayout = LayoutVideoCallLoadingBinding.bind(loadingLayoutView);
    // Reached only when all twenty-five lookups succeeded. The cast requires the layout's root to
    // be a ConstraintLayout.
    return new FragmentVideoCallBinding((ConstraintLayout) rootView, fullScreenView, statusBar, smallWindowView, peerToggle, durationText, windowButton, menuButton, peerProfile, tipText, callingLayout, callBasicInfo, messageList, giftAnimView, chattingLayout, micButton, giftButton, switchCameraButton, hangupButton, cancelButton, answerLayout, refuseButton, acceptButton, giftContainer, insufficientLayout, loadingLayout);
  }
}
