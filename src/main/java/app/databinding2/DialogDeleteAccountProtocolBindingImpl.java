/*
 * Fills the superclass's view fields for the delete-account protocol dialog in one pass over the
 * view tree. mapBindings walks the root once, putting the root at index 0 and each id listed in
 * sViewsWithIds at its index. The constructor casts each slot to the type the superclass expects.
 * A binding pass only clears the dirty flag, because there are no variables or observed fields.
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
import com.welvidor.natives.ivp.common.widget.LollipopFixedWebView;
import com.xiyujiaoyou.xyjy.R;

/**
 * The binding of dialog_delete_account_protocol: finds the views by id; the layout has no variables to bind.
 */
public class DialogDeleteAccountProtocolBindingImpl extends DialogDeleteAccountProtocolBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // view id -> index in the bindings array; index 0 is the root
  static {
    sViewsWithIds.put(R.id.cancel_button, 1);
    sViewsWithIds.put(R.id.confirm_button, 2);
    sViewsWithIds.put(R.id.confirm_title, 3);
    sViewsWithIds.put(R.id.dialog_bg, 4);
    sViewsWithIds.put(R.id.horizontal_divider, 5);
    sViewsWithIds.put(R.id.protocol_web_view, 6);
    sViewsWithIds.put(R.id.vertical_divider, 7);
  }

  @NonNull
  public final FrameLayout rootLayout;

  public long dirtyFlags = -1;

  public DialogDeleteAccountProtocolBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the array size: the root plus the seven mapped ids. A new id in the map needs this
    // count raised to fit its index.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public DialogDeleteAccountProtocolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the number of observed fields. Each cast assumes the view at that id has that type;
    // for example, slot 6 must be a LollipopFixedWebView.
    super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (TextView) bindings[3], (ImageView) bindings[4], (View) bindings[5], (LollipopFixedWebView) bindings[6], (View) bindings[7]);
    this.rootLayout = (FrameLayout) bindings[0];
    // Clears the root's tag. setRootTag then stores this binding on the root view so the library
    // can find it from the view.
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
    // Reports every variable id as handled without storing the value.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Only clears the flag, so hasPendingBindings turns false after the first pass.
    synchronized (this) {
      dirtyFlags = 0;
    }
  }
}
