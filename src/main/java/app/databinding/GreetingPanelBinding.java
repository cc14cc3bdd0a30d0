/*
 * Data binding for a greeting panel layout that has no variables. mapBindings gathers the root and
 * five id-mapped views into a six-slot array, and the views are handed to the superclass by slot
 * index. A long of dirty flags drives the library's rebind cycle: the constructor marks everything
 * dirty and requests a rebind, and executeBindings only clears the flags because there is nothing
 * to bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvidor.rongim.R;

public class GreetingPanelBinding extends ViewDataBindingBase {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is left for the root layout, so
   * the ids take 1 to 5 and mapBindings needs six slots.
   */
  @Nullable
  public static final SparseIntArray viewsIdMap = new SparseIntArray();

  static {
    viewsIdMap.put(R.id.greeting_bg, 1);
    viewsIdMap.put(R.id.greeting_title, 2);
    viewsIdMap.put(R.id.greeting_desc, 3);
    viewsIdMap.put(R.id.item_greeting_list, 4);
    viewsIdMap.put(R.id.item_greeting_send, 5);
  }

  /**
   * Starts as all bits set, and the constructor immediately replaces it with 1 through
   * invalidateAll. Reads and writes are synchronized on this.
   */
  public long dirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout rootLayout;

  public GreetingPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsIdMap));
  }

  /**
   * Slot order follows viewsIdMap. For example, bindings[3] comes from greeting_desc and
   * bindings[2] from greeting_title.
   */
  public GreetingPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (carbon.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (com.google.android.material.button.MaterialButton) bindings[5]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the tag the data-binding layout places on the root so it does not keep the layout's
    // marker value.
    this.rootLayout.setTag(null);
    // Tags the root with this binding so the data-binding runtime can find it again from the view.
    setRootTag(root);
    // Marks the binding dirty and schedules a pass, so a first executeBindings runs after
    // construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 1 is the only flag bit in use, because the layout has no variables or observable fields.
        dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Non-zero means invalidateAll ran after the last executeBindings.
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
    // No observable fields are registered, so no change ever triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Clearing the flags is the whole pass. After this, hasPendingBindings returns false until
        // the next invalidateAll.
        this.dirtyFlags = 0;
    }
  }
}
