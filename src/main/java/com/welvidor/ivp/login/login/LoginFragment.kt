/*
 * Drives the login screen: the binding is created in onCreateView, used by initView and initEvent
 * in onViewCreated, and released in onDestroyView. The phone-login, other-login and third-party
 * onClickWx actions all go through runIfProtocolChecked. It runs the action at once when the
 * agreement box is ticked. Otherwise it shows UserAgreementDialog, and confirming that dialog
 * ticks the box and then runs the action. The actual login steps are left to the host
 * LoginActivity.
 */
package com.welvidor.ivp.login.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.core2.DeviceInfo
import databinding.FragmentLoginBinding
import user.agreement.UserAgreementDialog
import app.core.ClickUtils

class LoginFragment : Fragment() {

    /**
     * Only non-null between onCreateView and onDestroyView, so requireBinding and the binding!!
     * calls throw outside that window.
     */
    private var binding: FragmentLoginBinding? = null
    private val requireBinding get() = binding!!

    /**
     * Casts on each access, so a host that is not a LoginActivity fails with ClassCastException
     * when an action fires.
     */
    private val loginActivity: LoginActivity
        get() = activity as LoginActivity

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference stops the fragment from holding the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initEvent()
    }

    private fun initView() {
        setupProtocolView()
        with(binding!!) {
            otherLoginButton.setOnClickListener(::onOtherLoginClick)
            thirdPartyLogin.setType(1)
            // The logo is hidden on devices that DeviceInfo reports as overseas and shown on all
            // others.
            logo.visibility = if (DeviceInfo.instance.isOverseas()) View.GONE else View.VISIBLE
            // Registers protocolLogin on the fragment's own lifecycle, not on viewLifecycleOwner.
            lifecycle.addObserver(protocolLogin)
        }
    }

    private fun initEvent() {
        with(requireBinding) {
            loginButton.setOnClickListener(::onLoginClick)
            // This click also waits for the agreement, then asks the activity to retry login.
            thirdPartyLogin.onClickWx = {
                runIfProtocolChecked {
                    loginActivity.retryLogin()
                }
            }
        }
    }

    private fun setupProtocolView() {
    }

    // Asks for the user agreement first when the protocol box is not checked
    private fun runIfProtocolChecked(onProtocolChecked: () -> Unit) {
        if (!binding!!.protocolLogin.isProtocolChecked()) {
            showProtocolDialog(onProtocolChecked)
            return
        }
        onProtocolChecked()
    }

    private fun showProtocolDialog(onProtocolChecked: () -> Unit) {
        val dialog = UserAgreementDialog.newInstance()
        // The box is ticked before the action runs, so later clicks pass straight through
        // runIfProtocolChecked.
        dialog.onConfirmAction = {
            requireBinding.protocolLogin.checkProtocol()
            onProtocolChecked()
        }
        dialog.show(childFragmentManager, null)
    }

    private fun onLoginClick(view: View?) {
        // view!! throws if the listener is ever called with a null view.
        ClickUtils.noFastClick(view!!) {
            runIfProtocolChecked {
                loginActivity.openPhoneLogin()
            }
        }
    }

    private fun onLoginLongClick(v: View?): Boolean {
        loginActivity.showAccountLogin()
        return true
    }


    private fun onOtherLoginClick(view: View) {
        ClickUtils.noFastClick(view) {
            runIfProtocolChecked {
                OtherLoginWayActivity.start(requireContext())
            }
        }
    }

    companion object {
        /**
         * Creates the fragment with no arguments.
         */
        fun create(): LoginFragment {
            return LoginFragment()
        }
    }
}
