/*
 * Binds a list of plain strings into rows of the item_fast_message layout, setting each string as
 * the text of its message_content view. The no-argument constructor starts it with a new empty
 * list.
 */
package app.conversation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.base2.ItemViewHolder;
import app.base2.SimpleListAdapter;

import com.welvidor.rongim.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class ConversationMessageAdapter extends SimpleListAdapter<String> {
    public static final int $stable = 0;

    public ConversationMessageAdapter() {
        // Passes mask 1 to the bridge below, which replaces the null list with a new empty
        // ArrayList.
        this(null, 1, null);
    }

    @Override
    public void bindItem(@NotNull ItemViewHolder holder, int position, @NotNull String message) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(message, "message");
        holder.getTextView(R.id.message_content).setText(message);
    }

    // Default-argument bridge: bit 1 of the mask means no list was given.
    public ConversationMessageAdapter(List list, int mask, DefaultConstructorMarker marker) {
        // Example: mask 1 gives a fresh ArrayList; mask 0 forwards the given list unchanged to the
        // checked constructor.
        this((mask & 1) != 0 ? new ArrayList() : list);
    }

    public ConversationMessageAdapter(@NotNull List<String> list) {
        super(list);
        Intrinsics.checkNotNullParameter(list, "list");
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every view type uses this layout, so viewType is not read.
        return R.layout.item_fast_message;
    }
}
