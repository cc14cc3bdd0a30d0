package loginform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.core.ClickUtils
import app.core.ToastUtil
import com.welvidor.ivp.login.BaseLoginViewModel
import com.welvidor.ivp.login.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * 账号密码登录表单: account and password, checked and sent to the login request.
 */
@AndroidEntryPoint
class LoginFormFragment : Fragment() {

    private val viewModel: BaseLoginViewModel by viewModels()
    private lateinit var accountEdit: EditText
    private lateinit var passwordEdit: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_login_form, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        accountEdit = view.findViewById(R.id.account_edit)
        passwordEdit = view.findViewById(R.id.password_edit)
        view.findViewById<View>(R.id.submit_button).setOnClickListener { ClickUtils.noFastClick(it) { submit() } }
    }

    private fun submit() {
        val account = accountEdit.text.toString().trim()
        val password = passwordEdit.text.toString().trim()
        when {
            account.isEmpty() -> {
                ToastUtil.showResToast(R.string.login_account_hint)
                accountEdit.requestFocus()
            }
            password.length < 6 -> {
                ToastUtil.showResToast(R.string.imi_input_correct_pwd_hint)
                passwordEdit.requestFocus()
            }
            else -> viewModel.reqLoginByAccount(account, password)
        }
    }

    companion object {
        fun newInstance() = LoginFormFragment()
    }
}
