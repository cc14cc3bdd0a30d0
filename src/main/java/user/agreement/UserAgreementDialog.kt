/*
 * Shows a dialog with two clickable agreement titles in one text and two buttons. Agree runs
 * onConfirmAction and then dismisses, while Close only dismisses. The binding exists only between
 * onCreateView and onDestroyView, and viewBinding relies on that window.
 */
package user.agreement

import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseDialogFragment
import app.login.route.ProtocolLinks
import com.welvidor.ivp.core.util.SpanUtils
import databinding.UserAgreementBinding

class UserAgreementDialog : BaseDialogFragment() {

    private var binding: UserAgreementBinding? = null
    /**
     * The !! throws NullPointerException if this is read before onCreateView or after
     * onDestroyView.
     */
    val viewBinding get() = binding!!

    /**
     * This is a plain property, so the caller sets it after newInstance, and it is not restored if
     * the system recreates the fragment.
     */
    var onConfirmAction: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.agreementText.apply {
            text = SpanUtils().also {
                it.append("《用户注册协议》").setClickSpan(
                    ProtocolLinks.createClickableSpanWithColor(
                        context,
                        1,
                        Color.BLACK
                    )
                ).append("和").append("《用户隐私协议》").setClickSpan(
                    ProtocolLinks.createClickableSpanWithColor(
                        context,
                        2,
                        Color.BLACK
                    )
                )
            }.create()
            // Without this movement method the TextView does not deliver taps to the click spans.
            movementMethod = LinkMovementMethod.getInstance()
        }

        viewBinding.agreeButton.setOnClickListener {
            onAgreeClick(it)
        }
        viewBinding.closeButton.setOnClickListener {
            onCloseClick(it)
        }
    }

    private fun onAgreeClick(view: View) {
        // When onConfirmAction is null, tapping Agree only closes the dialog.
        onConfirmAction?.invoke()
        // This avoids the IllegalStateException that dismiss throws once instance state has been
        // saved.
        dismissAllowingStateLoss()
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UserAgreementBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here so that it does not
        // keep the destroyed view hierarchy alive.
        binding = null
    }

    companion object {
        fun newInstance() = UserAgreementDialog()
    }
}
