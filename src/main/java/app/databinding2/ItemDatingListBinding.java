/*
 * View binding for one entry of the dating list: inflate turns item_dating_list into a view, and
 * bind resolves fourteen required children under its ConstraintLayout root. bind looks the
 * children up in a fixed order and throws NullPointerException naming the first id it cannot find,
 * so a binding it returns has every field non-null. Widgets come from several libraries:
 * carbon.widget ConstraintLayout, ImageView and TextView sit next to platform views and the
 * AuthBadge type. Each field's declared class must therefore match the element in the layout, or
 * the assignment from findChildViewById fails with ClassCastException.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvidor.ivp.core.widget.AuthBadge;
import com.xiyujiaoyou.xyjy.R;

public final class ItemDatingListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final carbon.widget.ConstraintLayout audio;

  @NonNull
  public final TextView audioDuration;

  @NonNull
  public final ImageView audioWave;

  @NonNull
  public final AuthBadge authentic;

  @NonNull
  public final carbon.widget.ImageView avatar;

  @NonNull
  public final ImageButton chatOrGreet;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView memberTag;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView signature;

  @NonNull
  public final FrameLayout signatureOrAudio;

  @NonNull
  public final ImageButton toggleAudioPlay;

  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final carbon.widget.TextView tvStatus;

  /**
   * Views are stored exactly in parameter order. Callers must pass them in the order bind resolves
   * them, because several share a type, such as the five TextViews and two ImageButtons, and the
   * compiler cannot tell them apart.
   */
  public ItemDatingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull carbon.widget.ConstraintLayout audio,
      @NonNull TextView audioDuration, @NonNull ImageView audioWave,
      @NonNull AuthBadge authentic, @NonNull carbon.widget.ImageView avatar,
      @NonNull ImageButton chatOrGreet, @NonNull TextView location, @NonNull TextView memberTag,
      @NonNull TextView nickname, @NonNull TextView signature,
      @NonNull FrameLayout signatureOrAudio, @NonNull ImageButton toggleAudioPlay,
      @NonNull ImageView topIcon, @NonNull carbon.widget.TextView tvStatus) {
    this.rootView = rootView;
    this.audio = audio;
    this.audioDuration = audioDuration;
    this.audioWave = audioWave;
    this.authentic = authentic;
    this.avatar = avatar;
    this.chatOrGreet = chatOrGreet;
    this.location = location;
    this.memberTag = memberTag;
    this.nickname = nickname;
    this.signature = signature;
    this.signatureOrAudio = signatureOrAudio;
    this.toggleAudioPlay = toggleAudioPlay;
    this.topIcon = topIcon;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDatingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDatingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that LayoutInflater returns the item root rather than the
    // parent. Attaching is then done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dating_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDatingListBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // Every lookup writes the shared id variable, so on a break it names the child that was
    // missing.
    missingId: {
      id = R.id.audio;
      // findChildViewById searches the root's children and their descendants, not the root view
      // itself.
      carbon.widget.ConstraintLayout audio = ViewBindings.findChildViewById(rootView, id);
      if (audio == null) {
        break missingId;
      }

      id = R.id.audio_duration;
      TextView audioDuration = ViewBindings.findChildViewById(rootView, id);
      if (audioDuration == null) {
        break missingId;
      }

      id = R.id.audio_wave;
      ImageView audioWave = ViewBindings.findChildViewById(rootView, id);
      if (audioWave == null) {
        break missingId;
      }

      id = R.id.authentic;
      AuthBadge authentic = ViewBindings.findChildViewById(rootView, id);
      if (authentic == null) {
        break missingId;
      }

      // The avatar, location and nickname ids are read from a different R class than the rest of
      // this method.
      id = com.faceunity.nama.R.id.avatar;
      carbon.widget.ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.chat_or_greet;
      ImageButton chatOrGreet = ViewBindings.findChildViewById(rootView, id);
      if (chatOrGreet == null) {
        break missingId;
      }

      id = com.faceunity.nama.R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.member_tag;
      TextView memberTag = ViewBindings.findChildViewById(rootView, id);
      if (memberTag == null) {
        break missingId;
      }

      id = com.faceunity.nama.R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.signature;
      TextView signature = ViewBindings.findChildViewById(rootView, id);
      if (signature == null) {
        break missingId;
      }

      id = R.id.signature_or_audio;
      FrameLayout signatureOrAudio = ViewBindings.findChildViewById(rootView, id);
      if (signatureOrAudio == null) {
        break missingId;
      }

      id = R.id.toggle_audio_play;
      ImageButton toggleAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (toggleAudioPlay == null) {
        break missingId;
      }

      id = R.id.top_icon;
      ImageView topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
        break missingId;
      }

      id = R.id.tv_status;
      carbon.widget.TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast to the AndroidX ConstraintLayout. A layout with another root type throws
      // ClassCastException here, only after all fourteen child lookups have succeeded.
      return new ItemDatingListBinding((ConstraintLayout) rootView, audio, audioDuration,
          audioWave, authentic, avatar, chatOrGreet, location, memberTag, nickname,
          signature, signatureOrAudio, toggleAudioPlay, topIcon, tvStatus);
    }
    // Reached only by a break. For example, when tv_status is absent, the first thirteen lookups
    // succeed, id is left at R.id.tv_status, and the message ends with "...:id/tv_status".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
