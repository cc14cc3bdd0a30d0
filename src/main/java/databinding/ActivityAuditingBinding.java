/*
 * Wraps activity_auditing in a ViewDataBinding with no variables and no observed fields, holding
 * only the hint text and the action button. The constructor finds both views and tags the root,
 * and the callbacks below do nothing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welvidor.natives.ivp.R;

/**
 * Binding for activity_auditing: the views the screen uses; the layout declares no variables.
 */
public class ActivityAuditingBinding extends ViewDataBinding {
  @NonNull
  public final TextView hintText;

  @NonNull
  public final Button actionButton;

  public ActivityAuditingBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The 0 tells the base class that there are no observed local fields.
    super(component, root, 0);
    this.hintText = root.findViewById(R.id.hint_text);
    this.actionButton = root.findViewById(R.id.action_button);
    // Lets DataBindingUtil look this binding up again from the root view.
    setRootTag(root);
  }

  @NonNull
  public static ActivityAuditingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuditingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_auditing, root, attachToRoot);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Every variable id is rejected, because the layout declares none.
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
    // Always false: executeBindings binds nothing, so nothing is ever pending.
    return false;
  }
}
