/*
 * Binds each withdrawal amount option to a row, showing the amount and reflecting the item's
 * selected flag on the row.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.ShareWithdrawBean;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.base2.ItemViewHolder;
import app.base2.SimpleListAdapter;

public class ShareWithdrawAdapter extends SimpleListAdapter<ShareWithdrawBean> {

    public ShareWithdrawAdapter(List<ShareWithdrawBean> items) {
        super(items);
    }

    @Override
    public void bindItem(ItemViewHolder holder, int position, ShareWithdrawBean item) {
        View clItem = holder.getView(R.id.cl_item_share_withdraw);
        TextView tvAmount = holder.getTextView(R.id.tv_item_share_withdraw_amount);
        TextView tvUnit = holder.getTextView(R.id.tv_item_share_withdraw_unit);
        ImageView ivCheck = holder.getImageView(R.id.iv_item_share_withdraw);
        tvAmount.setText(String.valueOf(item.getAmount()));
        boolean isSelected = item.isSelected();
        // The same selected flag goes to the container, the amount and the unit so any state-based
        // backgrounds and text colors switch together; the check icon is shown only when selected
        // and removed from layout otherwise.
        clItem.setSelected(isSelected);
        tvAmount.setSelected(isSelected);
        tvUnit.setSelected(isSelected);
        ivCheck.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_share_withdraw;
    }
}
