/*
 * Places the avatar, nickname, member badge and user chip group of its layout into slots 1 to 4 of
 * a five-slot array. It passes them, with the root from slot 0, to AbstractUserInfoItemBinding. It
 * observes no fields and includes no other layouts, so its dirty state is a single bit.
 * invalidateAll sets it to 0x1, executeBindings clears it, and hasPendingBindings reports whether
 * it is still set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.faceunity.nama.R;

public class UserInfoItemBinding extends AbstractUserInfoItemBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is not listed here; member_badge, for example, goes to slot 3, which the
        // constructor casts to MemberBadge as its second view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.nickname, 2);
        sViewsWithIds.put(R.id.member_badge, 3);
        sViewsWithIds.put(com.xiyujiaoyou.xyjy.R.id.user_chip, 4);
    }

    public UserInfoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public UserInfoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.welvidor.ivp.core.widget.MemberBadge) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.welvidor.ivp.core.widget.UserInfoChipGroup) bindings[4]
            , (carbon.widget.ConstraintLayout) bindings[0]
            );
        // The root's tag is cleared once it has been mapped, and this binding is then stored on
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial value of mDirtyFlags with 0x1 and schedules the first
        // rebind.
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
        // No local fields are registered, so no change is ever claimed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole batch, because there are no expressions or included
            // bindings to run.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
