/*
 * Typed binding base for the input layout layout_im_input, holding eleven view references, among
 * them an EditText, an ImageSwitcher, several image views and two ConstraintLayout groups. It
 * declares no bindable variables, so callers use it only for typed access to these views.
 * Overloads of inflate and bind without a component pass z5.d_2.i() as the component and delegate
 * to the versions that call inflateInternal or bind with the layout_im_input id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import carbon.widget.ImageView;

import com.welvidor.rongim.R;

public abstract class LayoutImInputBinding extends ViewDataBinding {
  /**
   * This is carbon.widget.ImageView, imported under the simple name, while the other image fields
   * are spelled out as android.widget.ImageView, so the two types are not interchangeable here.
   */
  @NonNull
  public final ImageView imInputBg;

  @NonNull
  public final EditText imInputEdit;

  @NonNull
  public final android.widget.ImageView imInputSend;

  @NonNull
  public final ImageSwitcher inputTypeSwitcher;

  @NonNull
  public final android.widget.ImageView inputTypeText;

  @NonNull
  public final android.widget.ImageView inputTypeVoice;

  @NonNull
  public final TextView recordDuration;

  @NonNull
  public final android.widget.ImageView recordingIcon;

  @NonNull
  public final ConstraintLayout textLayout;

  @NonNull
  public final TextView voiceHint;

  @NonNull
  public final ConstraintLayout voiceViewer;

  /**
   * The parameter order must match the casts in LayoutImInputBindingImpl, which feeds slots 8, 9,
   * 11, 4, 6, 5, 3, 2, 7, 10 and 1 in that sequence; many parameters share a type, so a wrong
   * order compiles but binds the wrong views.
   */
  public LayoutImInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imInputBg, EditText imInputEdit, android.widget.ImageView imInputSend,
      ImageSwitcher inputTypeSwitcher, android.widget.ImageView inputTypeText,
      android.widget.ImageView inputTypeVoice,
      TextView recordDuration, android.widget.ImageView recordingIcon, ConstraintLayout textLayout,
      TextView voiceHint, ConstraintLayout voiceViewer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imInputBg = imInputBg;
    this.imInputEdit = imInputEdit;
    this.imInputSend = imInputSend;
    this.inputTypeSwitcher = inputTypeSwitcher;
    this.inputTypeText = inputTypeText;
    this.inputTypeVoice = inputTypeVoice;
    this.recordDuration = recordDuration;
    this.recordingIcon = recordingIcon;
    this.textLayout = textLayout;
    this.voiceHint = voiceHint;
    this.voiceViewer = voiceViewer;
  }

  @NonNull
  public static LayoutImInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, z5.d_2.i());
  }

  @NonNull
  public static LayoutImInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, z5.d_2.i());
  }

  @Deprecated
  @NonNull
  public static LayoutImInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns an unattached view that the caller must add to a
    // parent.
    return ViewDataBinding.<LayoutImInputBinding>inflateInternal(inflater, R.layout.layout_im_input, null, false, component);
  }

  @Deprecated
  @NonNull
  public static LayoutImInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutImInputBinding>inflateInternal(inflater, R.layout.layout_im_input, root, attachToRoot, component);
  }

  public static LayoutImInputBinding bind(@NonNull View view) {
    return bind(view, z5.d_2.i());
  }

  @Deprecated
  public static LayoutImInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast on the assumption that view was inflated from layout_im_input.
    return (LayoutImInputBinding)bind(component, view, R.layout.layout_im_input);
  }
}
