/*
 * Concrete binding for the delete-account dialog. mapBindings walks the inflated tree once,
 * filling a four-slot array with the root and the three views listed in sViewsWithIds, and the
 * second constructor hands those slots to the superclass. dirtyFlags tracks pending work under the
 * instance lock: invalidateAll marks it and schedules a rebind, and executeBindings clears it
 * because there is nothing else to apply.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.xiyujiaoyou.xyjy.R;

/**
 * The binding of dialog_delete_account_confirm: finds the views by id; the layout has no variables to bind.
 */
public class DeleteAccountConfirmBindingImpl extends DeleteAccountConfirmBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // view id -> index in the bindings array; index 0 is the root
  static {
    sViewsWithIds.put(R.id.message_text, 1);
    sViewsWithIds.put(R.id.cancel_button, 2);
    sViewsWithIds.put(R.id.confirm_button, 3);
  }

  @NonNull
  public final LinearLayout rootLayout;

  public long dirtyFlags = -1;

  public DeleteAccountConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: index 0 for the root and 1 to 3 for the mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public DeleteAccountConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (Button) bindings[2], (Button) bindings[3]);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root layout's tag before setRootTag stores the binding's own tag on root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Reset to 1 regardless of the initial -1, so hasPendingBindings is true until
      // executeBindings runs.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }
}
