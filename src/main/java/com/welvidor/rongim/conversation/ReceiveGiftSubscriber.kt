/*
 * Turns the server reply to a gift-claim request into a GiftMessage and pushes it into
 * ConversationViewModel. The message carries this subscriber's message id and content, the
 * received coin amount, and a display flag mapped from the income type.
 */
package com.welvidor.rongim.conversation

import com.welvidor.ivp.core.api.model.ReceiveGiftResponse
import com.welvidor.rongim.R
import mapper.IncomeTypeMapper
import app.error.BaseErrorObserver
import app.core.ToastUtil

class ReceiveGiftSubscriber(
    private val messageId: Int,
    private val content: String,
    private val viewModel: ConversationViewModel,
) : BaseErrorObserver<ReceiveGiftResponse>() {

    override fun onNext(response: ReceiveGiftResponse) {
        ConversationList.GiftMessage(
            messageId = messageId,
            content = content,
            coin = response.recvAmount,
            canShow = IncomeTypeMapper.map(response.incomeType)
        ).run {
            // The result code picks the path. -1 only shows a server-error toast. 0 sets
            // playGiftSuccessEvent and then feeVisible. 1 shows the expired-or-received toast and
            // sets giftSuccessEvent. Any other code does nothing.
            when (response.result) {
                -1 -> {
                    ToastUtil.showResToast(R.string.imi_toast_common_server_error)
                }
                // 领取成功
                0 -> {
                    viewModel.playGiftSuccessEvent.value = messageId
                    viewModel.feeVisible.value = this
                }
                // 领取失败
                1 -> {
                    ToastUtil.showResToast(R.string.imi_im_gift_outofdata_or_received)
                    viewModel.giftSuccessEvent.value = this
                }
            }
        }
    }
}
