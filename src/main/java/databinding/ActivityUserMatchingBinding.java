/*
 * Data binding for the user matching screen that keeps the toolbar and the status bar view, both
 * found once under the given root. The root is then tagged with this binding. With no variables or
 * expressions in the layout, every override reports nothing to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welvidor.natives.ivp.R;

/**
 * Binding for activity_user_matching: the views the screen uses; the layout declares no variables.
 */
public class ActivityUserMatchingBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View statusBar;

  public ActivityUserMatchingBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The 0 means no observable local fields, so onFieldChange has nothing to react to.
    super(component, root, 0);
    this.toolbar = root.findViewById(R.id.toolbar);
    this.statusBar = root.findViewById(R.id.status_bar);
    // Lets DataBindingUtil.getBinding on the root return this binding.
    setRootTag(root);
  }

  @NonNull
  public static ActivityUserMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserMatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The attaching is left to DataBindingUtil, which receives attachToRoot unchanged.
    return DataBindingUtil.inflate(inflater, R.layout.activity_user_matching, root, attachToRoot);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Always false: no variable id is recognised.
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
