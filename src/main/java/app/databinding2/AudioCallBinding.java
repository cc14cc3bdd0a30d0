/*
 * Builds the audio call binding: the static tables tell mapBindings where each of 24 views lands
 * in an array, and the constructor casts those slots into the fields of AbstractAudioCallBinding.
 * It also wires in one included layout, a LayoutCallInsufficientBinding, and forwards
 * invalidation, lifecycle owner, pending state and execution to it. mDirtyFlags, changed under
 * synchronized(this), records what needs rebinding. invalidateAll sets it to 0x2, a change
 * reported by the included binding ORs in 0x1, and executeBindings clears it before running the
 * included binding's pending work.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.xiyujiaoyou.xyjy.R;

public class AudioCallBinding extends AbstractAudioCallBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The size 24 matches the count given to mapBindings. setIncludes(1, ...) says the view in
        // slot 1 holds an include of layout_call_insufficient whose binding is stored in slot 2.
        sIncludes = new IncludedLayouts(24);
        sIncludes.setIncludes(1, 
            new String[] {"layout_call_insufficient"},
            new int[] {2},
            new int[] {R.layout.layout_call_insufficient});
        // Maps view ids to array slots 3 to 23; slots 0 and 1 are not in this table, and slot 2
        // comes from sIncludes. For example, call_duration maps to 13, and the constructor casts
        // bindings[13] to TextView as its first view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_stub, 3);
        sViewsWithIds.put(com.faceunity.nama.R.id.content_bg, 4);
        sViewsWithIds.put(R.id.calling_status, 5);
        sViewsWithIds.put(R.id.report, 6);
        sViewsWithIds.put(R.id.gift_message_view, 7);
        sViewsWithIds.put(R.id.user_avatar_layout, 8);
        sViewsWithIds.put(R.id.user_avatar, 9);
        sViewsWithIds.put(R.id.user_avatar_svga, 10);
        sViewsWithIds.put(R.id.calling_loading, 11);
        sViewsWithIds.put(R.id.user_nickname, 12);
        sViewsWithIds.put(R.id.call_duration, 13);
        sViewsWithIds.put(R.id.interactive_buttons, 14);
        sViewsWithIds.put(R.id.receiving_layout, 15);
        sViewsWithIds.put(R.id.receiving_hangup, 16);
        sViewsWithIds.put(R.id.receiving_answer, 17);
        sViewsWithIds.put(R.id.calling_layout, 18);
        sViewsWithIds.put(R.id.speaker, 19);
        sViewsWithIds.put(R.id.gift, 20);
        sViewsWithIds.put(R.id.hangup, 21);
        sViewsWithIds.put(R.id.gift_container, 22);
        sViewsWithIds.put(R.id.svgaGiftView, 23);
    }

    public AudioCallBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the 24-slot array that the other constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public AudioCallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, the included binding, which
        // onFieldChange sees as localFieldId 0. Arguments follow the superclass constructor's
        // order, not slot order, so a changed slot number must be edited both in sViewsWithIds and
        // in the matching cast here.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (com.welvidor.natives.ivp.audio.widget.AudioLoading) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.FrameLayout) bindings[22]
            , (com.welvidor.natives.ivp.gift.AudioCallGiftMessageView) bindings[7]
            , (android.widget.ImageView) bindings[21]
            , (LayoutCallInsufficientBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.Space) bindings[3]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[23]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[8]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        // The tags on the views in slots 1 and 0 are cleared once those views have been mapped.
        this.callLayout.setTag(null);
        // Links the included binding to this one as its container.
        setContainedBinding(this.layoutCallInsufficient);
        this.rootLayout.setTag(null);
        // Stores this binding on root so that it can be looked up later from the view.
        setRootTag(root);
        // Field initialisers run right after super() returns, so mDirtyFlags is all ones at this
        // point; invalidateAll replaces that with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1 bit, but the included binding is
                // invalidated on the next line, so its change is still rebound.
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock, after the flag is set, so that the included layout is rebound
        // as well.
        layoutCallInsufficient.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock: pending work in the included binding counts as pending here
        // even when mDirtyFlags is 0.
        if (layoutCallInsufficient.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so both follow one lifecycle.
        layoutCallInsufficient.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only id 0, the included binding, is handled; any other local field id reports no
                // change.
                return onChangeLayoutCallInsufficient((LayoutCallInsufficientBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLayoutCallInsufficient(LayoutCallInsufficientBinding LayoutCallInsufficient, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    // ORing keeps a 0x2 bit that is already set. Returning true tells the library
                    // that the change affects this binding.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the included binding's pending bindings
            // run, so a change reported during that run sets them again instead of being lost.
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(layoutCallInsufficient);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): insufficient
        flag 1 (0x2L): null
        flag mapping end*/
}
