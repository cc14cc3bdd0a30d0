package verification

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.core.ClickUtils
import app.core.ToastUtil
import com.welvidor.ivp.login.R
import com.welvidor.ivp.login.code.VerificationCodeViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 验证码登录: the code sent to the given number is entered here and the user is logged in with it;
 * the code can be asked again once a minute.
 */
@AndroidEntryPoint
class VerificationCodeFragment : Fragment() {

    private val viewModel: VerificationCodeViewModel by viewModels()
    private var countDownTimer: CountDownTimer? = null
    private lateinit var codeEdit: EditText
    private lateinit var sendCodeButton: TextView

    private val phoneNumber: String
        get() = requireArguments().getString(ARG_PHONE).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_verification_code, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        codeEdit = view.findViewById(R.id.code_edit)
        sendCodeButton = view.findViewById(R.id.send_code_button)
        view.findViewById<TextView>(R.id.phone_text).text = phoneNumber
        sendCodeButton.setOnClickListener { ClickUtils.noFastClick(it) { viewModel.checkAccountStatus(-1, phoneNumber) } }
        view.findViewById<View>(R.id.submit_button).setOnClickListener { ClickUtils.noFastClick(it) { submit() } }
        viewModel.loginResult.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let {
                ToastUtil.showResToast(R.string.login_code_sent)
                startCountDown()
            }
        }
        // The number's code was just sent by the page before this one.
        startCountDown()
    }

    private fun submit() {
        val code = codeEdit.text.toString().trim()
        if (code.isEmpty()) {
            ToastUtil.showResToast(R.string.login_code_hint)
            codeEdit.requestFocus()
            return
        }
        viewModel.loginByPhoneCode(phoneNumber, code)
    }

    /** The send button rests 60 s after a code was sent. */
    private fun startCountDown() {
        sendCodeButton.isEnabled = false
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(60_000L, 1_000L) {
            override fun onTick(millisUntilFinished: Long) {
                sendCodeButton.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                sendCodeButton.isEnabled = true
                sendCodeButton.setText(R.string.login_get_code)
            }
        }.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
    }

    companion object {
        private const val ARG_PHONE = "phone"

        fun newInstance(phoneNumber: String) = VerificationCodeFragment().apply {
            arguments = Bundle().apply { putString(ARG_PHONE, phoneNumber) }
        }
    }
}
