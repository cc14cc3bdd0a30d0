/*
 * Fills in the privacy dialog binding from a root view. mapBindings collects the root and seven
 * id-tagged views into an eight-slot array; slots 1 to 7 go to the superclass constructor and slot
 * 0 becomes frameLayout. Rebinding tracks a single dirty bit: invalidateAll sets it before
 * requesting a rebind, and executeBindings clears it without writing to any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.xiyujiaoyou.xyjy.R;

import androidx.databinding.DataBindingComponent;

public class DialogPrivacyBinding2 extends DialogPrivacyBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The slot numbers here must match the bindings[] indexes that the second constructor reads;
   * slot 0 is not listed and holds the root.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // view id -> index in the bindings array
  static  {
    sViewsWithIds.put(R.id.tv_dialog_privacy_title, 1);
    sViewsWithIds.put(R.id.dialog_privacy_content, 2);
    sViewsWithIds.put(R.id.tv_dialog_privacy_protocol, 3);
    sViewsWithIds.put(R.id.tv_dialog_privacy_items, 4);
    sViewsWithIds.put(R.id.tv_dialog_privacy_contact, 5);
    sViewsWithIds.put(R.id.btn_dialog_privacy_agree, 6);
    sViewsWithIds.put(R.id.btn_dialog_privacy_disagree, 7);
  }

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Any non-zero value makes hasPendingBindings return true; the constructor's call to
   * invalidateAll replaces the initial -1 with 1.
   */
  public long dirtyFlags = -1;

  public DialogPrivacyBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public DialogPrivacyBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[6]
        , (Button) bindings[7]
        , (ScrollView) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        );
    this.frameLayout = (FrameLayout) bindings[0];
    // Clears the tag that mapBindings read from this view; setRootTag then records this binding on
    // root.
    this.frameLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole rebind here, and afterwards hasPendingBindings returns
      // false until invalidateAll runs again.
      this.dirtyFlags = 0;
    }
  }
}
