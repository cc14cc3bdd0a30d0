/*
 * Concrete binding for the chat-room layout with no bound variables; it only locates eight views
 * and hands them to the ChatRoomFragmentBinding constructor. The static sViewsWithIds table maps
 * seven view ids to slots 1 to 7 of the bindings array that mapBindings fills, and the root
 * KPSwitchRootRelativeLayout takes slot 0. The dirty flag still cycles through invalidate, check
 * and execute, but executeBindings only clears it because no expression updates a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvidor.rongim.R;

public class ChatRoomBindingImpl extends ChatRoomFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers must match the indices the three-argument constructor casts; slot 0 is
        // absent because the root is found through its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.conversation_toolbar, 1);
        sViewsWithIds.put(R.id.red_packet_rank, 2);
        sViewsWithIds.put(R.id.recycler_message_list, 3);
        sViewsWithIds.put(R.id.side_entries_container, 4);
        sViewsWithIds.put(R.id.im_input, 5);
        sViewsWithIds.put(R.id.im_kbPanel, 6);
        sViewsWithIds.put(R.id.im_emotion_view, 7);
    }

    public long mDirtyFlags = -1L;

    public ChatRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array: the root plus the seven ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ChatRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.welvidor.natives.ivp.chatroom.ui.IMEmotionView) bindings[7]
            , (com.welvidor.rongim.widget.input.ChatRoomInputView) bindings[5]
            , (cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout) bindings[6]
            , (cn.dreamtobe.kpswitch.widget.KPSwitchRootRelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Clears the binding tag that mapBindings used to find the root, after the super
        // constructor has stored every view reference.
        this.imKbRoot.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules one executeBindings pass, which resets the flag
        // to 0.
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
        // True from construction until the first executeBindings, and again after any later
        // invalidateAll.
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
            mDirtyFlags = 0;
        }
    }
}
