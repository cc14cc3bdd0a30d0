/*
 * Drives a phone-number login screen inside LoginActivity. onCreateView inflates the binding, and
 * the initView and initEvent hooks then create the view model and wire the listeners.
 * onDestroyView drops the binding again. A tap on login checks the protocol box, then trims and
 * validates the number, keeps it in phoneNumber and asks the view model to check the account. When
 * loginResult emits unhandled content, the kept number goes to the host activity. observeCodeSent
 * reads mViewModel, so initView must run before initEvent.
 */
package login.phone

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.core.Logger2
import app.core.ToastUtil
import app.core2.PhoneUtil
import com.welvidor.ivp.login.BaseLoginViewModel
import com.welvidor.ivp.login.R
import com.welvidor.ivp.login.login.LoginActivity
import com.welvidor.ivp.login.widget.LoginWayView
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentPhoneLoginBinding

@AndroidEntryPoint
@Deprecated("", ReplaceWith("com/welvidor/ivp/login/phone/PhoneLoginActivity.kt"))
class PhoneLoginFragment : BaseFragment() {

    private var binding: FragmentPhoneLoginBinding? = null
    /**
     * Throws NullPointerException if used before onCreateView or after onDestroyView, so every
     * caller must run while the view exists.
     */
    private val requireBinding get() = binding!!

    private lateinit var mViewModel: BaseLoginViewModel
    private var phoneNumber: String? = null

    /**
     * Assumes the host is a LoginActivity; the cast throws if the fragment is detached or hosted
     * elsewhere.
     */
    private fun requireLoginActivity() = (activity as LoginActivity)

    @SuppressLint("ClickableViewAccessibility")
    private fun initEditTextEvent() {
        // onEditTouch returns false, so the touch is not consumed and the EditText still handles
        // it as usual.
        requireBinding.etPhone.setOnTouchListener { v, _ -> onEditTouch(v) }
        requireBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable) {
                // The clear button shows only while the field has text, and any edit wipes the
                // error text that submitPhoneLogin may have set.
                requireBinding.ivClear.visibility = if (s.length > 0) View.VISIBLE else View.GONE
                requireBinding.tvError.text = ""
            }
        })
    }

    private fun onEditTouch(v: View): Boolean {
        requireBinding.etPhone.isCursorVisible = true
        requireBinding.etPhone.requestFocus()
        return false
    }

    private fun onBackgroundClick(@Suppress("UNUSED_PARAMETER") v: View) {
        hideKeyboard(requireBinding.etPhone)
    }

    private fun onClearTextClick(@Suppress("UNUSED_PARAMETER") v: View) {
        requireBinding.etPhone.setText("")
    }

    private fun onLoginClick(@Suppress("UNUSED_PARAMETER") v: View) {
        if (!requireBinding.protocolLogin.isProtocolChecked()) {
            ToastUtil.showResToast(R.string.login_protocol_toast)
            return
        }
        submitPhoneLogin()
    }

    /**
     * Runs action only when the protocol box is ticked; otherwise it shows the same toast as
     * onLoginClick and does nothing.
     */
    private fun runIfProtocolAccepted(action: () -> Unit) {
        if (!requireBinding.protocolLogin.isProtocolChecked()) {
            ToastUtil.showResToast(R.string.login_protocol_toast)
            return
        }
        action()
    }

    override fun initEvent() {
        super.initEvent()
        initEditTextEvent()
        observeCodeSent()

        requireBinding.layoutContent.setOnClickListener { onBackgroundClick(it) }
        requireBinding.ivClear.setOnClickListener { onClearTextClick(it) }
        requireBinding.btnLogin.setOnClickListener { onLoginClick(it) }
    }

    override fun initView(view: View) {
        super.initView(view)
        mViewModel = ViewModelProvider(this).get(BaseLoginViewModel::class.java)
        // Registers the protocol view as an observer so it receives this fragment's lifecycle
        // events.
        lifecycle.addObserver(requireBinding.protocolLogin)

        view.findViewById<LoginWayView>(R.id.login_way_view).apply {
            setType(2)
            onClickWx = {
                runIfProtocolAccepted {
                    requireLoginActivity().restartLogin()
                }
            }
        }
    }

    private fun submitPhoneLogin() {
        // Strips leading and trailing characters up to and including the space character
        val nph = requireBinding.etPhone.text.toString().trim { it <= ' ' }.also { phoneNumber = it }
        if (!PhoneUtil.isValidPhone(nph)) {
            requireBinding.tvError.setText(R.string.imi_need_correct_num)
            requireBinding.etPhone.requestFocus()
            return
        }

        mViewModel.checkAccountStatus(-1, nph)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentPhoneLoginBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the binding keeps the fragment from holding the destroyed view hierarchy;
        // requireBinding fails from here on.
        binding = null
    }

    private fun observeCodeSent() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // requireBinding stays valid inside the callback.
        mViewModel.loginResult.observe(viewLifecycleOwner) { codeSent ->
            Logger2.i("codeSent: $codeSent")
            requireBinding.etPhone.clearFocus()
            // Focus is cleared on every emission, but the host is told only when
            // contentIfNotHandled is non-null and the fragment is still attached.
            if (codeSent.contentIfNotHandled != null && activity != null) {
                (activity as LoginActivity?)?.onPhoneInputChanged(phoneNumber)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): PhoneLoginFragment {
            return PhoneLoginFragment()
        }
    }
}
