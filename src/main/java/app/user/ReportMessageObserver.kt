/*
 * Shows the message text of each response as a short toast; cancelReport uses it.
 */
package app.user

import app.core.ToastUtil
import app.error.BaseErrorObserver
import com.welvidor.ivp.core.api.model.SimpleMessage

internal class ReportMessageObserver() : BaseErrorObserver<SimpleMessage>() {
    override fun onNext(response: SimpleMessage) {
        ToastUtil.showShortToast(response.message)
    }
}
