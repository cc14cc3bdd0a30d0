/*
 * Gives typed access to ten views of an input bar under a FrameLayout root. These are a
 * ViewFlipper, an image button, a toggle text, a hold-to-talk frame, an EditText, a hint, a send
 * text, and a recording overlay with its icon and hint. inflate creates the tree and hands the
 * root to bind. bind checks all ten in a fixed order before building the binding, so a caller gets
 * every view or an exception naming the first one missing. The binding only holds references and
 * changes no view state.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;

/**
 * Binding for layout_fate_input: the fate conversation's input bar: voice/keyboard switch, text field or hold-to-talk, send, and the recording overlay.
 */
public final class LayoutFateInputBinding implements ViewBinding {
  /**
   * Private; callers reach the root only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Which child the flipper shows is left to the caller; this binding only keeps the reference.
   */
  @NonNull
  public final ViewFlipper voiceInputFlipper;

  @NonNull
  public final ImageView voiceButton;

  @NonNull
  public final TextView inputToggleButton;

  @NonNull
  public final FrameLayout holdToVoiceButton;

  @NonNull
  public final EditText imInputEdit;

  @NonNull
  public final TextView voiceHint;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final LinearLayout recordingOverlay;

  @NonNull
  public final ImageView recordIcon;

  @NonNull
  public final TextView recordHintText;

  /**
   * Private, so bind is the only source of instances. The arguments follow the same order as the
   * checks in bind.
   */
  private LayoutFateInputBinding(@NonNull FrameLayout rootView, @NonNull ViewFlipper voiceInputFlipper, @NonNull ImageView voiceButton, @NonNull TextView inputToggleButton, @NonNull FrameLayout holdToVoiceButton, @NonNull EditText imInputEdit, @NonNull TextView voiceHint, @NonNull TextView sendButton, @NonNull LinearLayout recordingOverlay, @NonNull ImageView recordIcon, @NonNull TextView recordHintText) {
    this.rootView = rootView;
    this.voiceInputFlipper = voiceInputFlipper;
    this.voiceButton = voiceButton;
    this.inputToggleButton = inputToggleButton;
    this.holdToVoiceButton = holdToVoiceButton;
    this.imInputEdit = imInputEdit;
    this.voiceHint = voiceHint;
    this.sendButton = sendButton;
    this.recordingOverlay = recordingOverlay;
    this.recordIcon = recordIcon;
    this.recordHintText = recordHintText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFateInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFateInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; the view is attached solely in the
    // branch below.
    View root = inflater.inflate(R.layout.layout_fate_input, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFateInputBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // Order: flipper, voice button, toggle, hold button, edit text, voice hint, send, overlay,
    // record icon, record hint. With both im_input_edit and record_icon missing, the message names
    // im_input_edit.
    missingId: {
      id = R.id.voice_input_flipper;
      ViewFlipper voiceInputFlipper = ViewBindings.findChildViewById(rootView, id);
      if (voiceInputFlipper == null) {
        break missingId;
      }

      id = R.id.voice_button;
      ImageView voiceButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceButton == null) {
        break missingId;
      }

      id = R.id.input_toggle_button;
      TextView inputToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (inputToggleButton == null) {
        break missingId;
      }

      id = R.id.hold_to_voice_button;
      FrameLayout holdToVoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (holdToVoiceButton == null) {
        break missingId;
      }

      id = R.id.im_input_edit;
      // findChildViewById casts to the requested type, so a non-EditText view under im_input_edit
      // throws ClassCastException at this assignment.
      EditText imInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (imInputEdit == null) {
        break missingId;
      }

      id = R.id.voice_hint;
      TextView voiceHint = ViewBindings.findChildViewById(rootView, id);
      if (voiceHint == null) {
        break missingId;
      }

      id = R.id.send_button;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.recording_overlay;
      LinearLayout recordingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (recordingOverlay == null) {
        break missingId;
      }

      id = R.id.record_icon;
      ImageView recordIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordIcon == null) {
        break missingId;
      }

      id = R.id.record_hint_text;
      TextView recordHintText = ViewBindings.findChildViewById(rootView, id);
      if (recordHintText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new LayoutFateInputBinding((FrameLayout) rootView, voiceInputFlipper, voiceButton, inputToggleButton, holdToVoiceButton, imInputEdit, voiceHint, sendButton, recordingOverlay, recordIcon, recordHintText);
    }
    // id is the first id not found. getResourceName supplies its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
