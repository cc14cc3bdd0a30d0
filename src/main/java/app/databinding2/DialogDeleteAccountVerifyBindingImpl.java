/*
 * Builds the verification dialog's binding from a single pass over its view tree. mapBindings puts
 * the root at index 0 and the five mapped ids at their indices. The constructor casts those slots
 * into the superclass's phone, code and button fields, then schedules one pass. That pass only
 * clears the dirty flag, because there is nothing to bind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.xiyujiaoyou.xyjy.R;

/**
 * The binding of dialog_delete_account_verify: finds the views by id; the layout has no variables to bind.
 */
public class DialogDeleteAccountVerifyBindingImpl extends DialogDeleteAccountVerifyBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // view id -> index in the bindings array; index 0 is the root
  static {
    sViewsWithIds.put(R.id.et_phone, 1);
    sViewsWithIds.put(R.id.et_code, 2);
    sViewsWithIds.put(R.id.btn_send_code, 3);
    sViewsWithIds.put(R.id.btn_cancel, 4);
    sViewsWithIds.put(R.id.btn_confirm, 5);
  }

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Starts at -1, with all bits set, until the constructor's invalidateAll reduces it to 1. Either
   * value reports a pending binding.
   */
  public long dirtyFlags = -1;

  public DialogDeleteAccountVerifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots hold the root and the five mapped ids. An index at or beyond this count would not
    // fit.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public DialogDeleteAccountVerifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the superclass constructor's order: phone, code, send-code, cancel,
    // confirm. A view of another type at one of these ids throws ClassCastException.
    super(bindingComponent, root, 0, (EditText) bindings[1], (EditText) bindings[2], (Button) bindings[3], (Button) bindings[4], (Button) bindings[5]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
    // Claims every variable id without keeping the value.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Clearing the flag is all a pass does, so hasPendingBindings reads false afterwards.
      dirtyFlags = 0;
    }
  }
}
