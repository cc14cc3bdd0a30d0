/*
 * Fills one conversation-list row from a ConversationItem. setConversation stores the item, sets
 * dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x4. On the next pass
 * executeBindings takes the flags under the lock, reads the time text, user and unread count once,
 * and pushes them through ConversationBindingAdapters and TextViewBindingAdapter into the row
 * views. setVariable routes the BR ids for conversation and view to the typed setters, and only
 * the conversation path reaches the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.BR;

import com.welvidor.ivp.core.data.IMUser;
import com.welvidor.rongim.R;

import conversation.ConversationBindingAdapters;
import conversation.ConversationItem;

public class ItemConversationListBindingImpl extends ItemConversationListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Only the avatar frame and the divider line are found by id, in slots 9 and 10; slots 0
        // to 8 are found by binding tags, which the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_item_conversation_avatar, 9);
        sViewsWithIds.put(R.id.line_item_conversation, 10);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The -1 marks every bit dirty until the constructor's invalidateAll replaces it with 0x4.
     */
    public long mDirtyFlags = -1L;

    public ItemConversationListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the bindings array size, covering slots 0 through 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ItemConversationListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[10]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (carbon.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Each setTag(null) removes the binding tag from a view that mapBindings located by that
        // tag, so getTag() returns null for other code.
        this.avatar.setTag(null);
        this.shield.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.avatarSvga.setTag(null);
        this.count.setTag(null);
        this.desc.setTag(null);
        this.intimate.setTag(null);
        this.nick.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 on its own forces a full refresh, because executeBindings tests the 0x5
                // mask.
                mDirtyFlags = 0x4L;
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
        if (BR.conversation == variableId) {
            setConversation((ConversationItem) variable);
        }
        else if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else {
            // A false return tells the caller this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConversation(@Nullable ConversationItem Conversation) {
        this.mConversation = Conversation;
        synchronized(this) {
            // The lock keeps this update from racing with executeBindings copying and zeroing the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.conversation);
        // Schedules executeBindings; several sets before the next pass lead to a single refresh
        // that uses the latest item.
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        // No dirty bit and no rebind are needed, because executeBindings never reads mView.
        this.mView = View;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one synchronized block means a setConversation
            // arriving during this pass sets a fresh bit and schedules another pass, so the change
            // is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConversationItem conversation = mConversation;
        String unreadCountText = null;
        int countVisibility = 0;
        int unreadCount = 0;
        IMUser user = null;
        String nickname = null;
        String timeText = null;

        // 0x1: conversation set, 0x4: everything invalidated
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null conversation the locals keep their defaults (null time, null user,
                // unread count 0), so the count text is "0" but the badge stays INVISIBLE.
                if (conversation != null) {
                    // read conversation.getTimeText()
                    timeText = conversation.getTimeText();
                    // read conversation.getUser()
                    user = conversation.getUser();
                    // read conversation.getUnreadCount()
                    unreadCount = conversation.getUnreadCount();
                }
                if(user != null) {
                    // read conversation.getUser().getNickname()
                    nickname = user.getNickname();
                }
            // read String.valueOf(conversation.getUnreadCount())
            unreadCountText = java.lang.String.valueOf(unreadCount);


            // INVISIBLE rather than GONE keeps the badge's space in the ConstraintLayout. A count
            // of 3 gives VISIBLE, while 0 or a negative value gives INVISIBLE.
            countVisibility = ((unreadCount) > (0) ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The adapters receive the whole item, which may be null, and each decides what its
            // view shows.
            ConversationBindingAdapters.bindAvatar(this.avatar, conversation);
            ConversationBindingAdapters.bindShield(this.shield, conversation);
            ConversationBindingAdapters.bindSvga(this.avatarSvga, conversation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.count, unreadCountText);
            this.count.setVisibility(countVisibility);
            ConversationBindingAdapters.bindContent(this.desc, conversation);
            // Takes the user rather than the item, and gets null when either the conversation or
            // its user is missing.
            ConversationBindingAdapters.bindIntimate(this.intimate, user);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nick, nickname);
            ConversationBindingAdapters.bindTime(this.time, timeText);
        }
    }
}
