/*
 * Data-binding class for the signature-editor layout. DataBindingUtil.inflate creates the views
 * and this instance, and the constructor keeps the editor and counter views, found by id. The
 * layout has no variables or observed fields, so every binding hook here is a no-op that reports
 * nothing to do.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welvidor.natives.ivp.R;

/**
 * Binding for activity_edit_signature: the views the screen uses; the layout declares no variables.
 */
public class ActivityEditSignatureBinding extends ViewDataBinding {
  @NonNull
  public final EditText signatureEditor;

  @NonNull
  public final TextView counterView;

  public ActivityEditSignatureBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The 0 tells the base class there are no observable fields to track.
    super(component, root, 0);
    this.signatureEditor = root.findViewById(R.id.signature_editor);
    this.counterView = root.findViewById(R.id.counter_view);
    // Tags the root with this binding so the data-binding library can find it again from the view.
    setRootTag(root);
  }

  @NonNull
  public static ActivityEditSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditSignatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_edit_signature, root, attachToRoot);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Returns false for every id, so no variable is ever accepted.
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
