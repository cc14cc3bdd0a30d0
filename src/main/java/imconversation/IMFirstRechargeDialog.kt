package imconversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.core2.BalanceHelper
import chatlist.HiltChatDialogBase
import com.welvidor.rongim.R
import rongim.widget.FragmentInjector

/**
 * The first-recharge offer shown in a conversation: its button opens the first-recharge page for
 * the chat partner; close dismisses it.
 */
class IMFirstRechargeDialog : HiltChatDialogBase() {

    companion object {
        const val ARG_TARGET_ID = "target_id"

        /** The recharge type of a recharge made from a conversation (BalanceHelper's default). */
        private const val RECHARGE_TYPE = BalanceHelper.DEFAULT_TYPE

        fun newInstance(targetImId: String): IMFirstRechargeDialog =
            IMFirstRechargeDialog().apply { arguments = bundleOf(ARG_TARGET_ID to targetImId) }
    }

    override fun injectMembers(component: Any) {
        (component as FragmentInjector).injectIMFirstRechargeDialog(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_im_first_recharge, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.first_recharge_close).setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View>(R.id.first_recharge_go).setOnClickListener {
            val target = BalanceHelper.getSocialTarget(requireArguments().getString(ARG_TARGET_ID).orEmpty())
            BalanceHelper.goFirstCharge(target, RECHARGE_TYPE)
            dismissAllowingStateLoss()
        }
    }
}
