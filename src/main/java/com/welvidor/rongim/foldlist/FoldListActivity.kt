/*
 * Shows the folded conversations in a Compose page driven by ConversationViewModel. The page reads
 * the view model's conversation list and calls loadNextPage when it wants more, and the back arrow
 * finishes the activity.
 */
package com.welvidor.rongim.foldlist

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.conversation3.ConversationViewModel
import app.conversation3.FoldListActivity_Base
import dagger.hilt.android.AndroidEntryPoint
import rongim.widget.SimpleConversationListPage

/**
 * The folded conversations: strangers who wrote to the user and got no reply, page by page (the
 * next page is asked for when the list's end shows). A tap opens the conversation.
 */
@AndroidEntryPoint
class FoldListActivity : FoldListActivity_Base() {

    /**
     * Scoped by viewModels to this activity, so the pages already loaded survive a rotation
     * instead of being fetched again.
     */
    private val viewModel: ConversationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SimpleConversationListPage(
                title = "折叠消息",
                emptyListHint = "暂无折叠消息",
                onNavigationBack = { finish() },
                conversationList = viewModel.conversations,
                onLoadMore = { viewModel.loadNextPage() },
            )
        }
    }
}
