/*
 * Data binding for the audio call fragment. It keeps sixteen views found once under the root,
 * including a nested binding for the insufficient-balance include, and it holds an
 * AudioCallViewModel reference. The view model is set through setViewModel and read back through
 * getViewModel; setVariable accepts no ids and executeBindings is empty, so nothing here pushes
 * the model's values into the views. The root is tagged so the data binding library can map it
 * back to this instance.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.audiocall.AudioCallViewModel;
import com.opensource.svgaplayer.SVGAImageView;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.audio.widget.AudioLoading;
import com.welvidor.natives.ivp.gift.AudioCallGiftMessageView;

/**
 * Binding for fragment_audio_user_calling: the views the screen uses and its variable viewModel.
 */
public class AudioUserCallingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView hostAvatar;

  @NonNull
  public final TextView hostName;

  @NonNull
  public final TextView peerView;

  @NonNull
  public final ImageView speaker;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final ImageView holdButton;

  @NonNull
  public final ImageView screenTapButton;

  /**
   * Nested binding for the included layout; its views are reached through this field, not as
   * direct fields of this class.
   */
  @NonNull
  public final LayoutUserCallInsufficientBinding insufficient;

  @NonNull
  public final AudioCallGiftMessageView giftMessageView;

  @NonNull
  public final View controlsLayout;

  @NonNull
  public final SVGAImageView hostAvatarSvga;

  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final AudioLoading loading;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView durationText;

  /**
   * Null until setViewModel is called; reads of it elsewhere must allow for null.
   */
  @Nullable
  protected AudioCallViewModel mViewModel;

  public AudioUserCallingBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The 0 declares no observed local fields, so onFieldChange never has anything to handle.
    super(component, root, 0);
    this.contentLayout = root.findViewById(R.id.content_layout);
    this.hostAvatar = root.findViewById(R.id.host_avatar);
    this.hostName = root.findViewById(R.id.host_name);
    this.peerView = root.findViewById(R.id.peer_view);
    this.speaker = root.findViewById(R.id.speaker);
    this.cancelButton = root.findViewById(R.id.cancel_button);
    this.holdButton = root.findViewById(R.id.hold_button);
    this.screenTapButton = root.findViewById(R.id.screen_tap_button);
    // The include's root is found by its id and passed to LayoutUserCallInsufficientBinding.bind,
    // which builds the nested binding for it.
    this.insufficient = LayoutUserCallInsufficientBinding.bind(root.findViewById(R.id.insufficient));
    this.giftMessageView = root.findViewById(R.id.gift_message_view);
    this.controlsLayout = root.findViewById(R.id.controls_layout);
    this.hostAvatarSvga = root.findViewById(R.id.host_avatar_svga);
    this.svgaView = root.findViewById(R.id.svga_view);
    this.loading = root.findViewById(R.id.loading);
    this.statusText = root.findViewById(R.id.status_text);
    this.durationText = root.findViewById(R.id.duration_text);
    // Tagging lets DataBindingUtil.getBinding on the root return this binding.
    setRootTag(root);
  }

  @NonNull
  public static AudioUserCallingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioUserCallingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil attaches the view itself when attachToRoot is true.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_audio_user_calling, root, attachToRoot);
  }

  /**
   * Only stores the reference; no bindings are scheduled or executed by this call.
   */
  public void setViewModel(@Nullable AudioCallViewModel viewModel) {
    this.mViewModel = viewModel;
  }

  @Nullable
  public AudioCallViewModel getViewModel() {
    // Returns the last value passed to setViewModel, or null if none was set.
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Returns false for every id, so the view model can be supplied only through setViewModel.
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
