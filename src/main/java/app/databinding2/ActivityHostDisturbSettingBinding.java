/*
 * Wires activity_host_disturb_setting by hand rather than through generated expressions. The
 * toolbar and both switches are found by id in the constructor, and the view model and lifecycle
 * owner come in through two setters that each call bindIfReady, so the wiring happens at most
 * once, on whichever setter completes the pair. The data-binding hooks below are empty because
 * nothing is left for generated code to bind.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import app.audiosetting.AudioSettingViewModel;
import com.welvidor.natives.ivp.R;

/**
 * Binding for activity_host_disturb_setting: its variable viewModel drives the two do-not-disturb switches both
 * ways (checked follows the view model's audioDisturb/videoDisturb while the lifecycle owner is
 * active; a tap calls setAudioDisturb/setVideoDisturb), as the layout's two-way bindings do.
 */
public class ActivityHostDisturbSettingBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwitchCompat audioDisturbSwitch;

  @NonNull
  public final SwitchCompat videoDisturbSwitch;

  @Nullable
  protected AudioSettingViewModel mViewModel;

  /**
   * Becomes true on the first successful bindIfReady so observers and listeners are never added
   * twice; afterwards the setters only store values, and the switches stay connected to the first
   * view model and owner.
   */
  private boolean bound;

  public ActivityHostDisturbSettingBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.toolbar = root.findViewById(R.id.toolbar);
    this.audioDisturbSwitch = root.findViewById(R.id.audio_disturb_switch);
    this.videoDisturbSwitch = root.findViewById(R.id.video_disturb_switch);
    setRootTag(root);
  }

  @NonNull
  public static ActivityHostDisturbSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHostDisturbSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_host_disturb_setting, root, attachToRoot);
  }

  public void setViewModel(@Nullable AudioSettingViewModel viewModel) {
    this.mViewModel = viewModel;
    bindIfReady();
  }

  @Nullable
  public AudioSettingViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The owner is stored by the base class before bindIfReady runs, so getLifecycleOwner already
    // returns it there.
    super.setLifecycleOwner(lifecycleOwner);
    bindIfReady();
  }

  /** Connects the switches once both the view model and the lifecycle owner are set. */
  private void bindIfReady() {
    AudioSettingViewModel viewModel = mViewModel;
    LifecycleOwner owner = getLifecycleOwner();
    // The setters can come in any order; for example, setLifecycleOwner first returns early here,
    // and the later setViewModel call does the binding.
    if (bound || viewModel == null || owner == null) {
      return;
    }
    bound = true;
    // Only Boolean.TRUE checks the switch, so a null value leaves it unchecked.
    viewModel.getAudioDisturb().observe(owner, on -> audioDisturbSwitch.setChecked(Boolean.TRUE.equals(on)));
    viewModel.getVideoDisturb().observe(owner, on -> videoDisturbSwitch.setChecked(Boolean.TRUE.equals(on)));
    audioDisturbSwitch.setOnCheckedChangeListener((CompoundButton button, boolean checked) -> {
      // The observers' setChecked calls also reach this listener; isPressed is true only while the
      // user presses the switch, so those updates are not written back to the view model.
      if (button.isPressed()) {
        viewModel.setAudioDisturb(checked);
      }
    });
    videoDisturbSwitch.setOnCheckedChangeListener((CompoundButton button, boolean checked) -> {
      if (button.isPressed()) {
        viewModel.setVideoDisturb(checked);
      }
    });
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Returns false for every variable; the view model must be passed through setViewModel
    // instead.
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
