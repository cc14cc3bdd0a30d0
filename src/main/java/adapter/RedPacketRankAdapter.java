/*
 * Binds each ranking record to an item_red_packet_rank row: its rank number, its avatar loaded by
 * ImageLoader, its nickname and its coin count.
 */
package adapter;

import androidx.annotation.NonNull;

import com.welvidor.ivp.core.api.model.RedPacketRankItem;
import com.welvidor.natives.ivp.sdk.R;

import app.base2.ItemViewHolder;
import app.base2.SimpleListAdapter;
import app.image.ImageLoader;

/**
 * Red packet ranking rows below the podium: the first three records are shown apart, so row 0 is
 * rank 4.
 */
public class RedPacketRankAdapter extends SimpleListAdapter<RedPacketRankItem> {

    public RedPacketRankAdapter() {
        super(null);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_red_packet_rank;
    }

    @Override
    public void bindItem(@NonNull ItemViewHolder holder, int position, RedPacketRankItem item) {
        // The offset of 4 follows from the three records shown apart: position 6 shows "10".
        holder.getTextView(R.id.rank).setText(String.valueOf(position + 4));
        ImageLoader.load(context, holder.getImageView(R.id.avatar), item.getAvatar());
        holder.getTextView(R.id.nickname).setText(item.getNickname());
        // The coin value is shown as its plain decimal string, with no grouping.
        holder.getTextView(R.id.coin).setText(String.valueOf(item.getCoin()));
    }
}
