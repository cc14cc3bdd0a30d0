/*
 * Binds the im_input_main layout: a FrameLayout root holding a ViewSwitcher between the text field
 * and a voice touch area, more, voice-switch and send icons, an upload ProgressBar and a recording
 * panel with its icon and time text. inflate builds the tree and hands it to bind. bind resolves
 * all eleven children in order, throws on the first one missing, and only then constructs the
 * instance. The binding may also be built by ImInputBinding.bind from a view included in im_input,
 * not only by inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;

/**
 * Binding for im_input_main: the chat input's main row (more / back-to-text switch, text field or hold-to-talk hint, send), the upload's progress and the recording panel.
 */
public final class ImInputMainBinding implements ViewBinding {
  /**
   * The tree's root. When this layout is included in im_input, it is the view that ImInputBinding
   * passes to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ViewSwitcher displays one of its two children at a time. Which child is shown is changed on
   * the switcher, not on the fields below.
   */
  @NonNull
  public final ViewSwitcher inputSwitcher;

  @NonNull
  public final ImageView imInputMore;

  @NonNull
  public final ImageView voiceSwitch;

  /**
   * Found as a FrameLayout, so the view with voice_touch_area must be that class or a subclass of
   * it.
   */
  @NonNull
  public final FrameLayout voiceTouchArea;

  /**
   * The only EditText in the row, and so the only field here that takes typed text.
   */
  @NonNull
  public final EditText imInputEdit;

  @NonNull
  public final TextView voiceHint;

  @NonNull
  public final ImageView imInputSend;

  /**
   * A ProgressBar bound alongside the send icon. Showing or hiding it is left to callers; bind
   * does neither.
   */
  @NonNull
  public final ProgressBar uploadLoading;

  /**
   * recordIcon and recordTime are looked up from rootView like every other field, not from this
   * panel. They only need to lie somewhere in the tree.
   */
  @NonNull
  public final LinearLayout recordingPanel;

  @NonNull
  public final ImageView recordIcon;

  @NonNull
  public final TextView recordTime;

  /**
   * Private, so bind is the only way to get an instance. Several parameters share the types
   * ImageView and TextView, so the order must match bind's constructor call exactly.
   */
  private ImInputMainBinding(@NonNull FrameLayout rootView, @NonNull ViewSwitcher inputSwitcher, @NonNull ImageView imInputMore, @NonNull ImageView voiceSwitch, @NonNull FrameLayout voiceTouchArea, @NonNull EditText imInputEdit, @NonNull TextView voiceHint, @NonNull ImageView imInputSend, @NonNull ProgressBar uploadLoading, @NonNull LinearLayout recordingPanel, @NonNull ImageView recordIcon, @NonNull TextView recordTime) {
    this.rootView = rootView;
    this.inputSwitcher = inputSwitcher;
    this.imInputMore = imInputMore;
    this.voiceSwitch = voiceSwitch;
    this.voiceTouchArea = voiceTouchArea;
    this.imInputEdit = imInputEdit;
    this.voiceHint = voiceHint;
    this.imInputSend = imInputSend;
    this.uploadLoading = uploadLoading;
    this.recordingPanel = recordingPanel;
    this.recordIcon = recordIcon;
    this.recordTime = recordTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImInputMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImInputMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params here. With attachToParent true, it must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.im_input_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImInputMainBinding bind(@NonNull View rootView) {
    // Each missing view is reported by getResourceName's package-qualified name. The first failure
    // stops the lookups that follow it.
    ViewSwitcher inputSwitcher = ViewBindings.findChildViewById(rootView, R.id.input_switcher);
    if (inputSwitcher == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.input_switcher));
    }
    ImageView imInputMore = ViewBindings.findChildViewById(rootView, R.id.im_input_more);
    if (imInputMore == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.im_input_more));
    }
    ImageView voiceSwitch = ViewBindings.findChildViewById(rootView, R.id.voice_switch);
    if (voiceSwitch == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.voice_switch));
    }
    FrameLayout voiceTouchArea = ViewBindings.findChildViewById(rootView, R.id.voice_touch_area);
    if (voiceTouchArea == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.voice_touch_area));
    }
    EditText imInputEdit = ViewBindings.findChildViewById(rootView, R.id.im_input_edit);
    if (imInputEdit == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.im_input_edit));
    }
    TextView voiceHint = ViewBindings.findChildViewById(rootView, R.id.voice_hint);
    if (voiceHint == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.voice_hint));
    }
    ImageView imInputSend = ViewBindings.findChildViewById(rootView, R.id.im_input_send);
    if (imInputSend == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.im_input_send));
    }
    ProgressBar uploadLoading = ViewBindings.findChildViewById(rootView, R.id.upload_loading);
    if (uploadLoading == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.upload_loading));
    }
    LinearLayout recordingPanel = ViewBindings.findChildViewById(rootView, R.id.recording_panel);
    if (recordingPanel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recording_panel));
    }
    ImageView recordIcon = ViewBindings.findChildViewById(rootView, R.id.record_icon);
    if (recordIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.record_icon));
    }
    TextView recordTime = ViewBindings.findChildViewById(rootView, R.id.record_time);
    if (recordTime == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.record_time));
    }
    // Reached only when all eleven lookups succeeded. The cast requires a FrameLayout root, or it
    // throws ClassCastException.
    return new ImInputMainBinding((FrameLayout) rootView, inputSwitcher, imInputMore, voiceSwitch, voiceTouchArea, imInputEdit, voiceHint, imInputSend, uploadLoading, recordingPanel, recordIcon, recordTime);
  }
}
