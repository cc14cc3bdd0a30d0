/*
 * Fills one item_login_account row per saved account with a main label and an optional second
 * label.
 */
package account.login

import app.base2.ItemViewHolder
import app.base2.SimpleListAdapter
import com.welvidor.ivp.core.data.AccountInfo
import com.welvidor.ivp.login.R

/**
 * The saved accounts under the account field: the account name and, for third-party accounts,
 * the nickname.
 */
class AccountAdapter(data: List<AccountInfo>) : SimpleListAdapter<AccountInfo>(data) {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_login_account

    override fun bindItem(holder: ItemViewHolder, position: Int, item: AccountInfo) {
        // An empty account name falls back to the nickname, e.g. account "" and nickname "abc"
        // shows "abc".
        holder.getTextView(R.id.tv_item_login_account).text = item.account.ifEmpty { item.nickname }
        // Only a non-empty openId shows the nickname here; other rows get the second label set to
        // empty.
        holder.getTextView(R.id.tv_item_login_nickname).text = if (item.openId.isEmpty()) "" else item.nickname
    }
}
