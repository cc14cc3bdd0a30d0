/*
 * Binds profile_detail, whose root is a ScrollView, to thirty-six view fields: labels, task hints,
 * editable rows, media grids, info items and the tag chips. bind casts the root and hands it to
 * the private constructor, which fills every field with a findViewById call on that root. Unlike
 * the other bindings here, no lookup result is checked. Binding therefore completes for any
 * ScrollView, and an id absent from the tree leaves its field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.welvidor.ivp.core.widget.ProfileInfoItem;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.profile.ProfileDetailAudioPlayView;

/**
 * View binding of profile_detail: the own profile's rows (avatar, mobile, voice signature,
 * nickname, text signature), the photo and video grids, the basic information items and the tags,
 * with the labels and task hints beside them.
 */
public final class ProfileDetailBinding implements ViewBinding {
  /**
   * Private; outside code reaches it only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as plain View, so the avatar row offers only View methods without a cast; the same holds
   * for mobileView, nicknameView and signatureView.
   */
  @NonNull
  public final View avatarView;
  @NonNull
  public final TextView avatarLabel;
  /**
   * The ComposeView fields host Jetpack Compose content; the binding only holds the reference and
   * sets no content.
   */
  @NonNull
  public final ComposeView avatarTaskHint;
  @NonNull
  public final ImageView avatar;
  @NonNull
  public final View mobileView;
  @NonNull
  public final TextView bindMobileLabel;
  @NonNull
  public final TextView mobileNum;
  @NonNull
  public final TextView audioLabel;
  @NonNull
  public final ComposeView audioTaskHint;
  @NonNull
  public final TextView recordView;
  @NonNull
  public final TextView playLabel;
  @NonNull
  public final ProfileDetailAudioPlayView playView;
  @NonNull
  public final View nicknameView;
  @NonNull
  public final TextView nicknameText;
  @NonNull
  public final View signatureView;
  @NonNull
  public final EditText signatureEditor;
  @NonNull
  public final TextView albumLabel;
  @NonNull
  public final ComposeView albumTaskHint;
  @NonNull
  public final TextView editPhotoButton;
  /**
   * The binding sets no adapter on either RecyclerView; that is left to callers.
   */
  @NonNull
  public final RecyclerView photoRecyclerView;
  @NonNull
  public final TextView editVideoButton;
  @NonNull
  public final RecyclerView videoRecyclerView;
  @NonNull
  public final TextView basicLabel;
  @NonNull
  public final ComposeView basicInfoTaskHint;
  /**
   * The ProfileInfoItem fields are looked up by id like the plain views. The field's declared type
   * decides the cast, so an id that belongs to another class throws ClassCastException when the
   * constructor runs.
   */
  @NonNull
  public final ProfileInfoItem genderView;
  @NonNull
  public final ProfileInfoItem birthdayView;
  @NonNull
  public final ProfileInfoItem heightView;
  @NonNull
  public final ProfileInfoItem professionView;
  @NonNull
  public final ProfileInfoItem educationView;
  @NonNull
  public final ProfileInfoItem houseView;
  @NonNull
  public final ProfileInfoItem marriageView;
  @NonNull
  public final ProfileInfoItem hometownView;
  @NonNull
  public final ProfileInfoItem incomeView;
  @NonNull
  public final TextView tagCountText;
  @NonNull
  public final TextView tagAddButton;
  /**
   * The binding adds no chips to the group; it only holds the reference.
   */
  @NonNull
  public final ChipGroup tagGroup;

  /**
   * Each findViewById searches rootView and all of its descendants and returns the first match.
   * Ids must be unique within the layout for each field to get its intended view. The assignment
   * order does not matter, because no lookup depends on another.
   */
  private ProfileDetailBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
    // findViewById is generic, so the result is cast to the field's declared type at assignment.
    avatarView = rootView.findViewById(R.id.avatar_view);
    avatarLabel = rootView.findViewById(R.id.avatar_label);
    avatarTaskHint = rootView.findViewById(R.id.avatar_task_hint);
    avatar = rootView.findViewById(R.id.avatar);
    mobileView = rootView.findViewById(R.id.mobile_view);
    bindMobileLabel = rootView.findViewById(R.id.bind_mobile_label);
    mobileNum = rootView.findViewById(R.id.mobile_num);
    audioLabel = rootView.findViewById(R.id.audio_label);
    audioTaskHint = rootView.findViewById(R.id.audio_task_hint);
    recordView = rootView.findViewById(R.id.record_view);
    playLabel = rootView.findViewById(R.id.play_label);
    playView = rootView.findViewById(R.id.play_view);
    nicknameView = rootView.findViewById(R.id.nickname_view);
    nicknameText = rootView.findViewById(R.id.nickname_text);
    signatureView = rootView.findViewById(R.id.signature_view);
    signatureEditor = rootView.findViewById(R.id.signature_editor);
    albumLabel = rootView.findViewById(R.id.album_label);
    albumTaskHint = rootView.findViewById(R.id.album_task_hint);
    editPhotoButton = rootView.findViewById(R.id.edit_photo_button);
    photoRecyclerView = rootView.findViewById(R.id.photo_recycler_view);
    editVideoButton = rootView.findViewById(R.id.edit_video_button);
    videoRecyclerView = rootView.findViewById(R.id.video_recycler_view);
    basicLabel = rootView.findViewById(R.id.basic_label);
    basicInfoTaskHint = rootView.findViewById(R.id.basic_info_task_hint);
    genderView = rootView.findViewById(R.id.gender_view);
    birthdayView = rootView.findViewById(R.id.birthday_view);
    heightView = rootView.findViewById(R.id.height_view);
    professionView = rootView.findViewById(R.id.profession_view);
    educationView = rootView.findViewById(R.id.education_view);
    houseView = rootView.findViewById(R.id.house_view);
    marriageView = rootView.findViewById(R.id.marriage_view);
    hometownView = rootView.findViewById(R.id.hometown_view);
    incomeView = rootView.findViewById(R.id.income_view);
    tagCountText = rootView.findViewById(R.id.tag_count_text);
    tagAddButton = rootView.findViewById(R.id.tag_add_button);
    tagGroup = rootView.findViewById(R.id.tag_group);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the ScrollView itself, which bind casts; with
    // true, the inflater would return the parent.
    View root = inflater.inflate(R.layout.profile_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileDetailBinding bind(@NonNull View rootView) {
    // Any View that is not a ScrollView throws ClassCastException here; a ScrollView always binds,
    // whatever children it has.
    return new ProfileDetailBinding((ScrollView) rootView);
  }
}
