/*
 * Data binding class for fragment_audio_host_calling that captures nineteen views once, in the
 * constructor. These include two SVGAImageViews, an AudioLoading, an AudioCallGiftMessageView and
 * a nested binding for an included layout. The layout declares no variables or observables, so
 * every lifecycle method is a no-op and the class only holds view references. Instances come from
 * DataBindingUtil through inflate rather than from a bind method.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.opensource.svgaplayer.SVGAImageView;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.audio.widget.AudioLoading;
import com.welvidor.natives.ivp.gift.AudioCallGiftMessageView;

/**
 * Binding for fragment_audio_host_calling: the views the screen uses; the layout declares no variables.
 */
public class FragmentAudioHostCallingBinding extends ViewDataBinding {
  @NonNull
  public final View header;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView reportButton;

  @NonNull
  public final ImageView declineButton;

  @NonNull
  public final ImageView answerButton;

  @NonNull
  public final ImageView speaker;

  @NonNull
  public final ImageView holdButton;

  @NonNull
  public final ImageView panelToggle;

  @NonNull
  public final LayoutHostCallInsufficientBinding insufficient;

  @NonNull
  public final AudioCallGiftMessageView giftMessageView;

  @NonNull
  public final View infoPanel;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView connectingHint;

  @NonNull
  public final AudioLoading loading;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final View controls;

  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final SVGAImageView userAvatarSvga;

  public FragmentAudioHostCallingBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Zero observed local fields, so onFieldChange never receives changes.
    super(component, root, 0);
    // Plain findViewById lookups, which search the root and its descendants; no presence check is
    // made here.
    this.header = root.findViewById(R.id.header);
    this.userAvatar = root.findViewById(R.id.user_avatar);
    this.nickname = root.findViewById(R.id.nickname);
    this.reportButton = root.findViewById(R.id.report_button);
    this.declineButton = root.findViewById(R.id.decline_button);
    this.answerButton = root.findViewById(R.id.answer_button);
    this.speaker = root.findViewById(R.id.speaker);
    this.holdButton = root.findViewById(R.id.hold_button);
    this.panelToggle = root.findViewById(R.id.panel_toggle);
    // The included layout's root, found by R.id.insufficient, is wrapped in its own binding, so
    // its children are reached through this field.
    this.insufficient = LayoutHostCallInsufficientBinding.bind(root.findViewById(R.id.insufficient));
    this.giftMessageView = root.findViewById(R.id.gift_message_view);
    this.infoPanel = root.findViewById(R.id.info_panel);
    this.statusText = root.findViewById(R.id.status_text);
    this.connectingHint = root.findViewById(R.id.connecting_hint);
    this.loading = root.findViewById(R.id.loading);
    this.durationText = root.findViewById(R.id.duration_text);
    this.controls = root.findViewById(R.id.controls);
    this.svgaView = root.findViewById(R.id.svga_view);
    this.userAvatarSvga = root.findViewById(R.id.user_avatar_svga);
    // Stores this binding on the root view so the data binding library can return it for that view
    // later.
    setRootTag(root);
  }

  @NonNull
  public static FragmentAudioHostCallingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null root and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioHostCallingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot is forwarded, and DataBindingUtil does the attaching.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_audio_host_calling, root, attachToRoot);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // No variable exists, so every id is refused.
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
