/*
 * Holds the views of the nearby page's layout, found once by id through mapBindings, plus a view
 * model reference. The dirty flag is set on construction and by invalidateAll, which asks for a
 * rebind. executeBindings then only clears that flag, so nothing is ever written to the views.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.rongim.R;

import viewmodel.NearbyViewModel;

/**
 * Binding of fragment_nearby: the back button and the list; the viewModel variable is kept for
 * the page, the layout binds nothing from it.
 */
public class FragmentNearbyBinding extends ViewDataBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // view id -> index in the bindings array; index 0 is the root
  static {
    // These indices must match the casts in the second constructor: 1 is the back button and 2 is
    // the list.
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
  }

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final View backButton;

  @NonNull
  public final RecyclerView recyclerView;

  @Nullable
  public NearbyViewModel mViewModel;

  /**
   * Nonzero means a rebind is pending; the -1 here is replaced with 1 by the constructor's
   * invalidateAll.
   */
  public long dirtyFlags = -1;

  public FragmentNearbyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the size of the bindings array: the root at 0 plus the two ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public FragmentNearbyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (LinearLayout) bindings[0];
    this.backButton = (View) bindings[1];
    this.recyclerView = (RecyclerView) bindings[2];
    // Clears the root's tag before setRootTag stores this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setViewModel(@Nullable NearbyViewModel viewModel) {
    this.mViewModel = viewModel;
  }

  @Nullable
  public NearbyViewModel getViewModel() {
    return mViewModel;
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
    // Claims every variable id without storing anything; only setViewModel sets mViewModel.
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
