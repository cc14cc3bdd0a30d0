/*
 * Holds the views of the state-publish screen for use with the data binding runtime. The layout
 * has no variables or observed fields, so the binding only locates views. The constructor resolves
 * each of the thirteen views by id on the given root and tags the root so the runtime can
 * associate the tree with this binding. Every override then reports that there is nothing to bind.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.profile.ProfileDetailAudioPlayView;

/**
 * Binding for activity_state_publish: the text with its counter, the media grid, the recorded
 * voice clip with its delete button, and the press-to-record button with its time and hint. The
 * layout declares no variables.
 */
public class ActivityStatePublishBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView publishStatus;
  @NonNull
  public final EditText publishText;
  @NonNull
  public final TextView numberInputTextView;
  @NonNull
  public final RecyclerView mediaGallery;
  @NonNull
  public final FrameLayout statePublishVoicePlayView;
  @NonNull
  public final ProfileDetailAudioPlayView voicePlayLayout;
  @NonNull
  public final ImageView statePublishVoiceDelete;
  @NonNull
  public final LinearLayout recordIconLayout;
  @NonNull
  public final TextView recordTimeTextView;
  @NonNull
  public final ImageView recordMediaButton;
  @NonNull
  public final TextView recordIconText;

  public ActivityStatePublishBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Zero local fields means there are no observables for the runtime to track, so onFieldChange
    // never has work to do.
    super(component, root, 0);
    // Lookups use findViewById directly. Unlike the ViewBindings-based bind methods, nothing here
    // throws when an id is absent; each field receives whatever findViewById returns.
    this.rootView = root.findViewById(R.id.root_view);
    this.toolbar = root.findViewById(R.id.toolbar);
    this.publishStatus = root.findViewById(R.id.publish_status);
    this.publishText = root.findViewById(R.id.publish_text);
    this.numberInputTextView = root.findViewById(R.id.number_input_text_view);
    this.mediaGallery = root.findViewById(R.id.media_gallery);
    this.statePublishVoicePlayView = root.findViewById(R.id.state_publish_voice_play_view);
    this.voicePlayLayout = root.findViewById(R.id.voice_play_layout);
    this.statePublishVoiceDelete = root.findViewById(R.id.state_publish_voice_delete);
    this.recordIconLayout = root.findViewById(R.id.record_icon_layout);
    this.recordTimeTextView = root.findViewById(R.id.record_time_text_view);
    this.recordMediaButton = root.findViewById(R.id.record_media_button);
    this.recordIconText = root.findViewById(R.id.record_icon_text);
    // Comes after the lookups and tags root with this binding, so DataBindingUtil.getBinding can
    // later find this instance from the view.
    setRootTag(root);
  }

  @NonNull
  public static ActivityStatePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root with attachToRoot false gives a detached tree; attachToRoot true needs a
    // non-null root.
    return DataBindingUtil.inflate(inflater, R.layout.activity_state_publish, root, attachToRoot);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Every variable id is rejected, so generic setVariable calls have no effect on this layout.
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
    // Always false, so executePendingBindings has nothing to flush for this binding.
    return false;
  }
}
