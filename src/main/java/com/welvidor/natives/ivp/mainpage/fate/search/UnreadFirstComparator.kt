package com.welvidor.natives.ivp.mainpage.fate.search

import conversation.FateConversationItem

/**
 * Orders conversations with a non-zero [FateConversationItem.unreadCount] first.
 */
class UnreadFirstComparator : Comparator<FateConversationItem> {
    override fun compare(
        o1: FateConversationItem,
        o2: FateConversationItem,
    ): Int {
        // compareValues puts false before true, so items with unreadCount != 0 sort first. Two
        // unread items compare as equal.
        return compareValues(o1.unreadCount == 0, o2.unreadCount == 0)
    }
}
