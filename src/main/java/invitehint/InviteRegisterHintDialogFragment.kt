/*
 * A dialog fragment that takes its layout from getLayoutId and wires two buttons in initView. Both
 * click paths end by dismissing with state loss allowed.
 */
package invitehint

import android.view.View
import app.base.BaseDialogFragment
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.mainpage.mine.inviteregister.InviteRegisterActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * The main page's hint to invite friends: "go invite" opens the invite page, the cross closes it.
 * Whether it may show today is the caller's (MainDialogViewModel.canShowInviteRegister).
 */
@AndroidEntryPoint
class InviteRegisterHintDialogFragment : BaseDialogFragment() {

    override fun getLayoutId(): Int = R.layout.dialog_invite_register_hint

    override fun initView(view: View) {
        view.findViewById<View>(R.id.btn_close).setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View>(R.id.btn_invite).setOnClickListener {
            // The invite page is started before the dismissal, so requireContext runs while the
            // fragment is still attached. requireContext throws when it is not.
            InviteRegisterActivity.start(requireContext())
            dismissAllowingStateLoss()
        }
    }
}
