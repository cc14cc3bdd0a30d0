/*
 * Binds the social_profile layout and exposes its twenty-six child views, plus the LinearLayout
 * root, as final fields. Code gets an instance in one of two ways. inflate inflates the layout
 * detached from any parent, adds it to the parent if asked and passes the root to bind; or code
 * calls bind on an already inflated root. bind looks up each child by id in a fixed order and
 * builds the binding only once all are found, so every field of a returned binding is non-null.
 * The first absent id ends the lookups with an exception that names it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.chip.ChipGroup;
import com.welvidor.ivp.core.widget.UserInfoChipGroup;
import com.welvidor.natives.ivp.profile.SocialProfileAudioPlayView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvidor.natives.ivp.R;

/**
 * View binding for social_profile (another user's profile page, SocialProfileActivity).
 */
public final class SocialProfileBinding implements ViewBinding {
  /**
   * The inflated layout's root, returned by getRoot. bind fills it by casting the root it receives
   * to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ViewPager photoPager;

  @NonNull
  public final TextView photoIndex;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView userIdText;

  @NonNull
  public final TextView onlineStatus;

  /**
   * Typed as the custom UserInfoChipGroup, so the view under chip_group must be that class or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final UserInfoChipGroup chipGroup;

  /**
   * Same rule as chipGroup: the view under play_view must be a SocialProfileAudioPlayView.
   */
  @NonNull
  public final SocialProfileAudioPlayView playView;

  @NonNull
  public final TextView completeInfo;

  @NonNull
  public final TextView signatureText;

  @NonNull
  public final LinearLayout stateHeader;

  @NonNull
  public final ImageView stateMore;

  @NonNull
  public final TextView stateEmpty;

  @NonNull
  public final RecyclerView stateList;

  @NonNull
  public final TextView videoEmpty;

  @NonNull
  public final RecyclerView videoList;

  @NonNull
  public final TextView basicInfoEmpty;

  @NonNull
  public final ChipGroup basicInfoGroup;

  @NonNull
  public final TextView tagEmpty;

  @NonNull
  public final ChipGroup tagGroup;

  /**
   * Declared as a plain View, so any view class under bottom_space is accepted.
   */
  @NonNull
  public final View bottomSpace;

  @NonNull
  public final LinearLayout communicateLayout;

  @NonNull
  public final ImageView greetingOrChat;

  @NonNull
  public final TextView sendMessage;

  @NonNull
  public final ImageView callButton;

  /**
   * Private, so only bind creates instances, and only after every lookup succeeded. The argument
   * order must match the call in bind.
   */
  private SocialProfileBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull NestedScrollView scrollView, @NonNull ViewPager photoPager, @NonNull TextView photoIndex, @NonNull TextView nicknameText, @NonNull TextView userIdText, @NonNull TextView onlineStatus, @NonNull UserInfoChipGroup chipGroup, @NonNull SocialProfileAudioPlayView playView, @NonNull TextView completeInfo, @NonNull TextView signatureText, @NonNull LinearLayout stateHeader, @NonNull ImageView stateMore, @NonNull TextView stateEmpty, @NonNull RecyclerView stateList, @NonNull TextView videoEmpty, @NonNull RecyclerView videoList, @NonNull TextView basicInfoEmpty, @NonNull ChipGroup basicInfoGroup, @NonNull TextView tagEmpty, @NonNull ChipGroup tagGroup, @NonNull View bottomSpace, @NonNull LinearLayout communicateLayout, @NonNull ImageView greetingOrChat, @NonNull TextView sendMessage, @NonNull ImageView callButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
    this.photoPager = photoPager;
    this.photoIndex = photoIndex;
    this.nicknameText = nicknameText;
    this.userIdText = userIdText;
    this.onlineStatus = onlineStatus;
    this.chipGroup = chipGroup;
    this.playView = playView;
    this.completeInfo = completeInfo;
    this.signatureText = signatureText;
    this.stateHeader = stateHeader;
    this.stateMore = stateMore;
    this.stateEmpty = stateEmpty;
    this.stateList = stateList;
    this.videoEmpty = videoEmpty;
    this.videoList = videoList;
    this.basicInfoEmpty = basicInfoEmpty;
    this.basicInfoGroup = basicInfoGroup;
    this.tagEmpty = tagEmpty;
    this.tagGroup = tagGroup;
    this.bottomSpace = bottomSpace;
    this.communicateLayout = communicateLayout;
    this.greetingOrChat = greetingOrChat;
    this.sendMessage = sendMessage;
    this.callButton = callButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets it supply layout params for the root. If
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.social_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind's checks run here too, so a layout that lacks a required view fails at inflation.
    return bind(root);
  }

  /** Finds each view by its id; a missing one throws, naming the id. */
  @NonNull
  public static SocialProfileBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so after a break it tells which view was missing.
    int id;
    // Each null lookup breaks out of this labeled block past the return at its end, so all
    // twenty-six checks share the single throw below.
    missingId: {
      id = R.id.toolbar;
      // findChildViewById searches the root's descendants, not the root itself. It returns null
      // when the root is not a ViewGroup, and then this first check fails.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.photo_pager;
      ViewPager photoPager = ViewBindings.findChildViewById(rootView, id);
      if (photoPager == null) {
        break missingId;
      }

      id = R.id.photo_index;
      TextView photoIndex = ViewBindings.findChildViewById(rootView, id);
      if (photoIndex == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.user_id_text;
      TextView userIdText = ViewBindings.findChildViewById(rootView, id);
      if (userIdText == null) {
        break missingId;
      }

      id = R.id.online_status;
      TextView onlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatus == null) {
        break missingId;
      }

      id = R.id.chip_group;
      // The result is cast to the declared type on assignment. A view with this id but of another
      // class throws ClassCastException, not the missing-view error.
      UserInfoChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.play_view;
      SocialProfileAudioPlayView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.complete_info;
      TextView completeInfo = ViewBindings.findChildViewById(rootView, id);
      if (completeInfo == null) {
        break missingId;
      }

      id = R.id.signature_text;
      TextView signatureText = ViewBindings.findChildViewById(rootView, id);
      if (signatureText == null) {
        break missingId;
      }

      id = R.id.state_header;
      LinearLayout stateHeader = ViewBindings.findChildViewById(rootView, id);
      if (stateHeader == null) {
        break missingId;
      }

      id = R.id.state_more;
      ImageView stateMore = ViewBindings.findChildViewById(rootView, id);
      if (stateMore == null) {
        break missingId;
      }

      id = R.id.state_empty;
      TextView stateEmpty = ViewBindings.findChildViewById(rootView, id);
      if (stateEmpty == null) {
        break missingId;
      }

      id = R.id.state_list;
      RecyclerView stateList = ViewBindings.findChildViewById(rootView, id);
      if (stateList == null) {
        break missingId;
      }

      id = R.id.video_empty;
      TextView videoEmpty = ViewBindings.findChildViewById(rootView, id);
      if (videoEmpty == null) {
        break missingId;
      }

      id = R.id.video_list;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      id = R.id.basic_info_empty;
      TextView basicInfoEmpty = ViewBindings.findChildViewById(rootView, id);
      if (basicInfoEmpty == null) {
        break missingId;
      }

      id = R.id.basic_info_group;
      ChipGroup basicInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (basicInfoGroup == null) {
        break missingId;
      }

      id = R.id.tag_empty;
      TextView tagEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tagEmpty == null) {
        break missingId;
      }

      id = R.id.tag_group;
      ChipGroup tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.bottom_space;
      // The type is no narrower than View, so this check fails only when no view has the id.
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.communicate_layout;
      LinearLayout communicateLayout = ViewBindings.findChildViewById(rootView, id);
      if (communicateLayout == null) {
        break missingId;
      }

      id = R.id.greeting_or_chat;
      ImageView greetingOrChat = ViewBindings.findChildViewById(rootView, id);
      if (greetingOrChat == null) {
        break missingId;
      }

      id = R.id.send_message;
      TextView sendMessage = ViewBindings.findChildViewById(rootView, id);
      if (sendMessage == null) {
        break missingId;
      }

      id = R.id.call_button;
      ImageView callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      // Reached only when all lookups returned views. The LinearLayout cast throws
      // ClassCastException if the layout root is of another type.
      return new SocialProfileBinding((LinearLayout) rootView, toolbar, scrollView, photoPager, photoIndex, nicknameText, userIdText, onlineStatus, chipGroup, playView, completeInfo, signatureText, stateHeader, stateMore, stateEmpty, stateList, videoEmpty, videoList, basicInfoEmpty, basicInfoGroup, tagEmpty, tagGroup, bottomSpace, communicateLayout, greetingOrChat, sendMessage, callButton);
    }
    // getResourceName yields package:type/entry. So if toolbar and scroll_view are found but
    // photo_pager is absent, id is R.id.photo_pager and the message ends in ":id/photo_pager".
    String missingId = rootView.getResources().getResourceName(id);
    // The lookups stop at the first null, so only the earliest missing id in this order is
    // reported even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
