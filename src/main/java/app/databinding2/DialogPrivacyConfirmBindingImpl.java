/*
 * Fills the privacy-confirm dialog's superclass fields from one pass over the view tree.
 * mapBindings places the FrameLayout root at index 0 and the background image, content text and
 * two buttons at indices 1 to 4. The constructor then routes them to the superclass. A binding
 * pass only clears the dirty flag, because the layout declares nothing to bind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import carbon.widget.ImageView;

import com.google.android.material.button.MaterialButton;
import com.xiyujiaoyou.xyjy.R;

/**
 * The layout's binding: finds the views by id; the layout has no variables to bind.
 */
public class DialogPrivacyConfirmBindingImpl extends DialogPrivacyConfirmBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // view id -> index in the bindings array; index 0 is the root
  static {
    sViewsWithIds.put(R.id.iv_dialog_privacy_confirm_bg, 1);
    sViewsWithIds.put(R.id.tv_dialog_privacy_confirm_content, 2);
    sViewsWithIds.put(R.id.btn_dialog_privacy_confirm_agree, 3);
    sViewsWithIds.put(R.id.btn_dialog_privacy_confirm_disagree, 4);
  }

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * -1 sets every bit until invalidateAll in the constructor lowers it to 1. Both values count as
   * pending.
   */
  public long dirtyFlags = -1;

  public DialogPrivacyConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots hold the root plus the four mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public DialogPrivacyConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes the agree button, disagree button, background image and content text in
    // that order, so slots 3, 4, 1, 2 are passed out of index order. The agree view must be a
    // MaterialButton. Swapping two slots would cast a view to the wrong type.
    super(bindingComponent, root, 0, (MaterialButton) bindings[3], (Button) bindings[4], (ImageView) bindings[1],
        (TextView) bindings[2]);
    this.frameLayout = (FrameLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on the root view.
    this.frameLayout.setTag(null);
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
    // Accepts any variable id as handled and keeps nothing.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // A pass only resets the flag, so hasPendingBindings is false afterwards.
    synchronized (this) {
      dirtyFlags = 0;
    }
  }
}
