/*
 * Binds withdrawal record rows, showing the signed-in user's phone, the record time and the
 * deposit amount followed by a unit string.
 */
package adapter;

import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.response.ShareWithdrawInfoResponse;
import com.welvidor.natives.ivp.sdk.R;

import app.ivp.UserSession;

import java.util.List;
import java.util.Locale;

import app.base2.ItemViewHolder;
import app.base2.SimpleListAdapter;

public class ShareWithdrawRecordAdapter extends SimpleListAdapter<ShareWithdrawInfoResponse.ListBean> {

    public ShareWithdrawRecordAdapter(List<ShareWithdrawInfoResponse.ListBean> items) {
        super(items);
    }

    @Override
    public void bindItem(ItemViewHolder holder, int position, ShareWithdrawInfoResponse.ListBean item) {
        TextView tvPhone = holder.getTextView(R.id.tv_item_share_withdraw_record_phone);
        TextView tvTime = holder.getTextView(R.id.tv_item_share_withdraw_record_time);
        TextView tvAmount = holder.getTextView(R.id.tv_item_share_withdraw_record_amount);
        // The phone comes from UserSession rather than from the item, so every row shows the same
        // number.
        tvPhone.setText(UserSession.getPhone());
        tvTime.setText(item.getAddTime());
        // Formats the number with %d and then appends the unit resource, so a deposit of 50 shows
        // as 50 followed by the unit text; %d needs an integral value.
        tvAmount.setText(String.format(Locale.getDefault(), "%d%s", item.getDepositNum(), context.getString(R.string.unit_yuan)));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_share_withdraw_record;
    }
}
