/*
 * Binds each MemberPrivilegeItem into an item_member_privilege row: SimpleListAdapter hands
 * bindItem the holder and the item, and bindItem fills the icon, title and displayDesc views.
 * getLayoutId ignores viewType, so all rows share one layout.
 */
package com.welvidor.natives.ivp.member.privilege

import android.widget.ImageView
import app.base2.ItemViewHolder
import app.base2.SimpleListAdapter
import com.welvidor.natives.ivp.R

/** The member privileges: an icon, the name and its description, one row each. */
class PrivilegeAdapter(
    list: MutableList<MemberPrivilegeItem> = mutableListOf(),
) : SimpleListAdapter<MemberPrivilegeItem>(list) {

    override fun bindItem(holder: ItemViewHolder, position: Int, item: MemberPrivilegeItem) {
        (holder.getView(R.id.privilege_icon) as ImageView).setImageResource(item.icon)
        holder.getTextView(R.id.privilege_title).text = item.title
        holder.getTextView(R.id.privilege_desc).text = item.displayDesc
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_member_privilege
}
