/*
 * Concrete binding for layout_im_input that locates its views and passes them up, with no binding
 * expressions. The static table gives each of eleven view ids a slot from 1 to 11, mapBindings
 * fills a twelve-slot array with the root ConstraintLayout at slot 0, and the constructor casts
 * each slot to the type the base constructor expects. invalidateAll sets the dirty flag and
 * executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvidor.rongim.R;

public class LayoutImInputBindingImpl extends LayoutImInputBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // These slot numbers are the indices the constructor reads, so adding a view means a new
        // id here, a larger array size and a matching constructor argument in the right position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.voice_viewer, 1);
        sViewsWithIds.put(R.id.recording_icon, 2);
        sViewsWithIds.put(R.id.record_duration, 3);
        sViewsWithIds.put(R.id.input_type_switcher, 4);
        sViewsWithIds.put(R.id.input_type_voice, 5);
        sViewsWithIds.put(R.id.input_type_text, 6);
        sViewsWithIds.put(R.id.text_layout, 7);
        sViewsWithIds.put(R.id.im_input_bg, 8);
        sViewsWithIds.put(R.id.im_input_edit, 9);
        sViewsWithIds.put(R.id.voice_hint, 10);
        sViewsWithIds.put(R.id.im_input_send, 11);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public long mDirtyFlags = -1L;

    public LayoutImInputBindingImpl(@Nullable z5.c_2 bindingComponent, @NonNull View root) {
        // 12 slots are needed: the root at 0 plus the eleven ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public LayoutImInputBindingImpl(z5.c_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (carbon.widget.ImageView) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageSwitcher) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // The root is kept in mboundView0 rather than a base field, and its binding tag is cleared
        // because it was found by tag, not by id.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and schedules one executeBindings pass, which only resets it to
        // 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1 before invalidateAll, counts as pending.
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
            mDirtyFlags = 0;
        }
    }
}
