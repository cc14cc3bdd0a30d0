/*
 * Ties the charge-setting layout to typed view references. inflate builds the view tree and passes
 * its root to bind. bind finds the toolbar, the tips text and the message, audio and video
 * ChargeSettingItem rows by id, and throws on the first one that is absent. The object holds only
 * these references, fixed at construction, and getRoot returns the top LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.mainpage.charge.ChargeSettingItem;

/**
 * Binding for activity_charge_setting: the views the code uses.
 */
public final class ActivityChargeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final ChargeSettingItem messageItem;

  @NonNull
  public final ChargeSettingItem audioItem;

  @NonNull
  public final ChargeSettingItem videoItem;

  /**
   * Private, so bind is the only caller, and bind has already rejected every null argument.
   */
  private ActivityChargeSettingBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView tipsText, @NonNull ChargeSettingItem messageItem, @NonNull ChargeSettingItem audioItem, @NonNull ChargeSettingItem videoItem) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tipsText = tipsText;
    this.messageItem = messageItem;
    this.audioItem = audioItem;
    this.videoItem = videoItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching, because the call then returns the layout's own
    // root rather than the parent, and that root is what bind must search and cast. The parent
    // still supplies layout params. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_charge_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargeSettingBinding bind(@NonNull View rootView) {
    // The checks run in field order and stop at the first gap. The id name is written as a
    // literal, so a layout lacking audio_item fails with "Missing required view with ID:
    // audio_item".
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: toolbar");
    }
    TextView tipsText = ViewBindings.findChildViewById(rootView, R.id.tips_text);
    if (tipsText == null) {
      throw new NullPointerException("Missing required view with ID: tips_text");
    }
    ChargeSettingItem messageItem = ViewBindings.findChildViewById(rootView, R.id.message_item);
    if (messageItem == null) {
      throw new NullPointerException("Missing required view with ID: message_item");
    }
    ChargeSettingItem audioItem = ViewBindings.findChildViewById(rootView, R.id.audio_item);
    if (audioItem == null) {
      throw new NullPointerException("Missing required view with ID: audio_item");
    }
    ChargeSettingItem videoItem = ViewBindings.findChildViewById(rootView, R.id.video_item);
    if (videoItem == null) {
      throw new NullPointerException("Missing required view with ID: video_item");
    }
    // The cast throws ClassCastException if the layout's root element is not a LinearLayout.
    return new ActivityChargeSettingBinding((LinearLayout) rootView, toolbar, tipsText, messageItem, audioItem, videoItem);
  }
}
