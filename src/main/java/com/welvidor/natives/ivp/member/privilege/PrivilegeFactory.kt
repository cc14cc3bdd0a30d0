package com.welvidor.natives.ivp.member.privilege

import com.welvidor.natives.ivp.R

/**
 * The privileges the member screens list: those of every membership (the member badge, seeing
 * visitors, member prices on calls) and, for a package, what buying it gives.
 */
object PrivilegeFactory {

    /** The privileges of every membership. */
    fun defaults(): List<MemberPrivilegeItem> = listOf(
        MemberPrivilegeItem(1, R.drawable.privilege_badge, R.drawable.privilege_badge_detail, "尊贵标识", "专属会员标识，昵称彩色显示"),
        MemberPrivilegeItem(2, R.drawable.privilege_visitor, R.drawable.privilege_visitor_detail, "查看访客", "查看谁看过我的主页"),
        MemberPrivilegeItem(3, R.drawable.privilege_call, R.drawable.privilege_call_detail, "通话优惠", "视频通话享受会员价格"),
    )

    /**
     * The privileges of a package: those of every membership, the coins given on purchase and
     * the price for its days, e.g. (3000, 98, 90) adds "开通即送3000金豆" and "90天仅需98元".
     */
    fun create(award: Int, price: Int, days: Int): List<MemberPrivilegeItem> = defaults() + listOf(
        MemberPrivilegeItem(4, R.drawable.privilege_award, R.drawable.privilege_award_detail, "开通礼包", "开通即送${award}金豆"),
        MemberPrivilegeItem(5, R.drawable.privilege_price, R.drawable.privilege_price_detail, "超值价格", "${days}天仅需${price}元"),
    )
}
