/*
 * Wraps activity_audio_record in a ViewDataBinding that has no variables and no observed fields,
 * so it acts only as a holder of view references. The constructor looks up the five views once and
 * tags the root. The binding callbacks below all report that there is nothing to do.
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

import com.welvidor.natives.ivp.R;

/**
 * Binding for activity_audio_record: the recorded length, the record/play button, reset and
 * submit, and the hint under them. The layout declares no variables.
 */
public class ActivityAudioRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView recordButton;

  @NonNull
  public final TextView resetButton;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView hintText;

  public ActivityAudioRecordBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The third argument is the count of observed local fields, and it is 0 here.
    super(component, root, 0);
    this.durationText = root.findViewById(R.id.duration_text);
    this.recordButton = root.findViewById(R.id.record_button);
    this.resetButton = root.findViewById(R.id.reset_button);
    this.submitButton = root.findViewById(R.id.submit_button);
    this.hintText = root.findViewById(R.id.hint_text);
    // Tags the root with this binding so that DataBindingUtil can find the binding from the view
    // later.
    setRootTag(root);
  }

  @NonNull
  public static ActivityAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil inflates the layout and creates this binding for it, attaching to root only
    // when attachToRoot is true.
    return DataBindingUtil.inflate(inflater, R.layout.activity_audio_record, root, attachToRoot);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Returning false rejects every variable id, because the layout accepts none.
    return false;
  }

  /**
   * Nothing is bound, so this stays empty and executePendingBindings has no effect.
   */
  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false, because no change can ever be pending.
    return false;
  }
}
