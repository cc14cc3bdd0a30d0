package loginoption

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.core.ClickUtils
import com.welvidor.ivp.login.R
import com.welvidor.ivp.login.account.AccountLoginActivity
import com.welvidor.ivp.login.phone.PhoneLoginActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * 登录方式: opens the phone-code login or the account-and-password login.
 */
@AndroidEntryPoint
class LoginOptionFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_login_option, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.phone_login_button).setOnClickListener {
            ClickUtils.noFastClick(it) { PhoneLoginActivity.start(requireContext()) }
        }
        view.findViewById<View>(R.id.account_login_button).setOnClickListener {
            ClickUtils.noFastClick(it) { AccountLoginActivity.start(requireContext()) }
        }
    }

    companion object {
        fun newInstance() = LoginOptionFragment()
    }
}
