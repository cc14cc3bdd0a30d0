package com.welvidor.rongim.foldlist

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.conversation3.ConversationViewModel
import app.conversation3.FoldListActivity_Base
import app.user.ChatIdentityHelper
import com.welvidor.ivp.core.api.model.SimpleConversationBean
import com.welvidor.ivp.core.data.IMUser
import com.welvidor.rongim.conversation.ConversationActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * The folded conversations: strangers who wrote to the user and got no reply, page by page (the
 * next page is asked for when the list's end shows). A tap opens the conversation.
 */
@AndroidEntryPoint
class FoldListActivity : FoldListActivity_Base() {

    private val viewModel: ConversationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Column(Modifier.fillMaxSize()) {
                Text(
                    text = "<",
                    fontSize = 20.sp,
                    modifier = Modifier.clickable { finish() }.padding(16.dp),
                )
                LazyColumn(Modifier.fillMaxSize()) {
                    itemsIndexed(viewModel.conversations) { index, item ->
                        if (index == viewModel.conversations.size - 1) {
                            // Once per list length: the end of the list asks for the next page.
                            LaunchedEffect(viewModel.conversations.size) { viewModel.loadNextPage() }
                        }
                        FoldedConversation(item)
                    }
                }
            }
        }
    }

    @Composable
    private fun FoldedConversation(item: SimpleConversationBean) {
        Row(
            Modifier.fillMaxWidth().clickable { open(item) }.padding(horizontal = 16.dp, vertical = 12.dp),
        ) {
            Text(text = item.nickname, fontSize = 16.sp, color = Color(0xFF333333), modifier = Modifier.weight(1f))
            Text(text = item.distanceDesc, fontSize = 12.sp, color = Color(0xFF999999))
        }
    }

    private fun open(item: SimpleConversationBean) {
        val user = IMUser(
            id = item.userId.toLong(),
            imUserId = ChatIdentityHelper.formatImId(item.userId, item.alias == 1),
            nickname = item.nickname,
            avatar = item.avatar,
            bgAvatar = item.bgAvatar,
            alias = item.alias == 1,
            distanceDesc = item.distanceDesc,
        )
        ConversationActivity.start(this, user)
    }
}
