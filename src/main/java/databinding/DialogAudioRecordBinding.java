/*
 * Data binding for the audio record dialog, holding seven views found once under the given root.
 * The root is then tagged with this binding. Since there is no inflate method, the public
 * constructor with an already inflated root is the only way shown to create one. The layout has no
 * variables, so the binding overrides do nothing.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.welvidor.natives.ivp.R;

/**
 * Binding for dialog_audio_record (AudioRecordDialog): title, recorded seconds, state, the
 * record/play button, reset, send and close. The layout declares no variables.
 */
public class DialogAudioRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView resetButton;

  @NonNull
  public final ImageView recordButton;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final TextView statusText;

  public DialogAudioRecordBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The 0 means no observable local fields, which keeps onFieldChange at false.
    super(component, root, 0);
    this.closeButton = root.findViewById(R.id.close_button);
    this.titleText = root.findViewById(R.id.title_text);
    this.secondText = root.findViewById(R.id.second_text);
    this.resetButton = root.findViewById(R.id.reset_button);
    this.recordButton = root.findViewById(R.id.record_button);
    this.sendButton = root.findViewById(R.id.send_button);
    this.statusText = root.findViewById(R.id.status_text);
    // Tags the root so that DataBindingUtil.getBinding on the dialog's view returns this binding.
    setRootTag(root);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // No variable ids exist, so every call returns false.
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
