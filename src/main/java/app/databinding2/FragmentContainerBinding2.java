/*
 * Concrete data binding for a layout whose root ConstraintLayout holds one view with an id, a
 * FrameLayout, both handed to the inherited fields of ActivityInviteCallBinding. The first
 * constructor maps the inflated views into a two-slot array that the second constructor unpacks.
 * Binding state is a single dirty-flag long. invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, each under the instance lock, so writes to the 64-bit value are
 * never seen half done.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.faceunity.nama.R;

public class FragmentContainerBinding2 extends ActivityInviteCallBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The view with R.id.fragment_container goes to slot 1 and the root always takes slot 0,
        // which is why mapBindings is asked for 2 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 1);
    }

    public FragmentContainerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public FragmentContainerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.inviteCallRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
            // Nothing is bound from variables here, so executing bindings only clears the flag.
            // For example, the flag starts with all 64 bits set, the constructor's invalidateAll
            // lowers it to 1, and this drops it to 0, after which hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
