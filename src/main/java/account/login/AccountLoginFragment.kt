/*
 * Drives an account-and-password login screen whose user can also pick a saved account from a
 * dropdown list. Saved accounts come from AccountStore into an AccountAdapter; the first entry, or
 * any entry whose account is typed exactly, fills both fields with its decrypted password. The
 * fields isAutoFilling, currentAutoFillAccountInfo and autoFillPasswordStr are shared by the text
 * watchers, the visibility toggle and the remove-account handler, so that a restored password is
 * wiped as soon as it is edited. The view is bound in onCreateView, released in onDestroyView, and
 * initView must create mAdapter before initEvent uses it.
 */
package account.login

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import app.core.AppLogger
import app.core.DensityUtils
import app.core.DoubleClickGuard
import app.core.Logger2
import app.core.ToastUtil
import app.core2.AccountStore
import app.core2.AccountValidator
import app.login.databinding.FragmentAccountLoginBinding
import app.login.route.ProfileGate
import com.welvidor.ivp.login.R
import com.welvidor.ivp.login.account.AccountLoginViewModel
import com.welvidor.ivp.login.login.LoginActivity
import com.welvidor.ivp.login.widget.LoginWayView
import com.welvidor.mock.account.AccountView
import com.welvidor.natives.ivp.common.bean.event.RemoveAccountEvent
import com.welvidor.ivp.core.data.AccountInfo
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class AccountLoginFragment : HiltAccountLoginFragmentBase() {
    /**
     * Set in onCreateView and nulled in onDestroyView; every UI method reaches it through
     * requireBinding.
     */
    private var binding: FragmentAccountLoginBinding? = null

    /**
     * Throws if used outside the window between onCreateView and onDestroyView, for example from a
     * late callback.
     */
    private val requireBinding get() = binding!!

    private lateinit var mViewModel: AccountLoginViewModel

    /**
     * The saved account last used to fill the form; stays set until the next autofill, and is
     * compared with the live field values to tell a restored password from one the user typed.
     */
    private var currentAutoFillAccountInfo: AccountInfo? = null

    /**
     * Decrypted password that was written into the field during autofill; the password watcher
     * compares the pre-edit text against it.
     */
    private var autoFillPasswordStr: String? = null

    /**
     * Mirrors of the two fields, updated in every afterTextChanged call, including those that run
     * during autofill.
     */
    private var currentAccountStr: String? = null

    private var currentPasswordStr: String? = null

    /**
     * True from autoFillAccount until the user touches either field; while true, both text
     * watchers return early, so the programmatic setText calls don't trigger another lookup or a
     * clear.
     */
    private var isAutoFilling = false

    /**
     * Set only when an arrow animation ends, so it lags the list visibility by the 200 ms
     * animation.
     */
    private var isDropdownOpen = false

    /**
     * Flipped by the eye icon and reset to false whenever a password is autofilled.
     */
    private var isPasswordVisible = false

    private lateinit var mAdapter: AccountAdapter

    /**
     * Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed; the
     * list is reloaded only when the accountsUpdated value is true.
     */
    private fun observeLoginState() {
        mViewModel.loading.observe(viewLifecycleOwner) { toggleLoading(it) }
        mViewModel.accountsUpdated.observe(viewLifecycleOwner) { success ->
            if (success) refreshAccountList()
        }
    }

    /**
     * Unlike clearInputs, this leaves the hint text and the eye icon as they are.
     */
    private fun clearAccountField() {
        requireBinding.etAccount.setText("")
        requireBinding.ivClearAccount.visibility = View.GONE
        requireBinding.etPassword.setText("")
        requireBinding.etAccount.isCursorVisible = true
        requireBinding.etAccount.requestFocus()
    }

    private fun addDebugAccountLoginHelper(view: View) {}

    /**
     * Full reset used when there is nothing to restore or when the shown account was removed: it
     * clears the hints and both fields and gives focus to the account field.
     */
    private fun clearInputs() {
        requireBinding.tvAccountHint.text = ""
        requireBinding.etAccount.text.clear()
        requireBinding.etAccount.isCursorVisible = true
        requireBinding.etAccount.requestFocus()
        requireBinding.ivClearAccount.visibility = View.GONE
        requireBinding.etPassword.text.clear()
        requireBinding.ivPwdToggle.visibility = View.VISIBLE
    }

    /**
     * Wraps an action so that it runs only while the agreement box is checked; otherwise a toast
     * is shown and nothing runs.
     */
    private fun runIfProtocolAccepted(onAccepted: () -> Unit) {
        if (!requireBinding.loginAgreement.isProtocolChecked()) {
            ToastUtil.showResToast(R.string.login_protocol_toast)
            return
        }
        onAccepted.invoke()
    }

    /**
     * Puts the cursor at the end of the account text but hides it, so the filled value looks
     * static until the user touches the field.
     */
    private fun fillAccountField(accountInfo: AccountInfo) {
        requireBinding.tvAccountHint.visibility = View.GONE
        val account = accountInfo.account
        requireBinding.etAccount.setText(account)
        requireBinding.etAccount.setSelection(account.length)
        requireBinding.etAccount.isCursorVisible = false
        requireBinding.ivClearAccount.visibility = View.VISIBLE
    }

    /**
     * The flag is raised before the fields change so that both watchers skip the setText calls
     * below.
     */
    private fun autoFillAccount(accountInfo: AccountInfo) {
        currentAutoFillAccountInfo = accountInfo
        isAutoFilling = true
        fillAccountField(accountInfo)
        fillPasswordField(accountInfo)
    }

    /**
     * Hides the eye icon and forces the masked input type, so a restored password is never shown
     * in clear text.
     */
    private fun fillPasswordField(accountInfo: AccountInfo) {
        requireBinding.etPassword.isCursorVisible = false
        requireBinding.ivPwdToggle.visibility = View.GONE
        val passwordBytes = accountInfo.password
        // The decrypted value is kept for the comparison in the password watcher.
        autoFillPasswordStr = mViewModel.decryptPassword(passwordBytes)
        requireBinding.etPassword.setText(autoFillPasswordStr)
        requireBinding.etPassword.setSelection(autoFillPasswordStr!!.length)
        isPasswordVisible = false
        hidePassword()
    }

    /**
     * Runs only when the list is visible. The arrow turns from 180 to 360 degrees over 200 ms; the
     * form comes back at the start, and the arrow is clickable again and the flag cleared only at
     * the end.
     */
    private fun collapseAccountList() {
        if (requireBinding.rvAccounts.visibility == View.VISIBLE) {
            val rotationAnimator =
                ObjectAnimator.ofFloat(requireBinding.ivArrow, "rotation", 180f, 360f)
            rotationAnimator.duration = 200
            rotationAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    showLoginForm()
                }

                override fun onAnimationEnd(animation: Animator) {
                    requireBinding.ivArrow.isClickable = true
                    isDropdownOpen = false
                }
            })
            rotationAnimator.start()
        }
    }

    /**
     * Masked text variation; showPassword is the same call with the visible-password variation.
     */
    private fun hidePassword() {
        requireBinding.ivPwdToggle.setImageResource(R.drawable.btn_pwd_hide)
        requireBinding.etPassword.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }

    /**
     * Creates the adapter only once, so a second call just reattaches the same adapter and reloads
     * it from AccountStore.
     */
    private fun setupAccountList() {
        if (!::mAdapter.isInitialized) {
            mAdapter = AccountAdapter(ArrayList())
        }
        requireBinding.rvAccounts.setAdapter(mAdapter)
        refreshAccountList()
    }

    /**
     * Login from a list item passes the stored openId and login token along with the decrypted
     * password, so the ViewModel receives whatever was saved for that entry.
     */
    private fun loginWithAccount(accountInfo: AccountInfo) {
        val account = accountInfo.account
        val password = mViewModel.decryptPassword(accountInfo.password)
        val openId = accountInfo.openId
        val token = accountInfo.loginToken
        mViewModel.loginWithAccount(account, password, openId, token)
    }

    /**
     * The same agreement gate as runIfProtocolAccepted, written inline.
     */
    private fun onLoginClick() {
        if (!requireBinding.loginAgreement.isProtocolChecked()) {
            ToastUtil.showResToast(R.string.login_protocol_toast)
            return
        }
        hideKeyboard(requireBinding.etPassword)
        // The predicate trims spaces and control characters from both ends, so "  abc " becomes
        // "abc".
        val account = requireBinding.etAccount.text.toString().trim { it <= ' ' }
        val password = requireBinding.etPassword.text.toString().trim { it <= ' ' }
        // An account containing "@" is checked as an email and anything else as a phone number;
        // for example "user@host" takes the email branch, while "13800000000" takes the phone
        // branch.
        if (account.contains("@")) {
            if (AccountValidator.isValidEmail(account).not()) {
                requireBinding.tvAccountHint.setText(R.string.imi_input_correct_email_format_hint)
                requireBinding.etAccount.requestFocus()
                return
            }
        } else {
            if (AccountValidator.isValidPhone(account).not()) {
                requireBinding.tvAccountHint.setText(R.string.imi_need_correct_num)
                requireBinding.etAccount.requestFocus()
                return
            }
        }
        // Only the length is checked here: "12345" (5 characters) is rejected, while "123456" is
        // sent.
        if (password.length < 6) {
            requireBinding.tvPwdHint.text = getString(R.string.imi_input_correct_pwd_hint)
            requireBinding.etPassword.requestFocus()
            return
        }
        mViewModel.reqLoginByAccount(account, password)
    }

    /**
     * The arrow is made unclickable until the expand animation ends. Invisible rather than gone
     * keeps the password row, login button and bottom bar taking space, so the layout does not
     * jump while the list overlays them.
     */
    private fun showAccountList() {
        requireBinding.ivArrow.isClickable = false
        requireBinding.divider0.visibility = View.VISIBLE
        requireBinding.rvAccounts.visibility = View.VISIBLE
        requireBinding.tvAccountHint.visibility = View.GONE
        requireBinding.llPwd.visibility = View.INVISIBLE
        requireBinding.tvPwdHint.visibility = View.GONE
        requireBinding.tvLogin.visibility = View.INVISIBLE
        requireBinding.layoutBottom.visibility = View.INVISIBLE
    }

    /**
     * True only when both live fields still equal the autofilled account and its decrypted
     * password; the password is decrypted again on each call.
     */
    private fun isCurrentAccountAutoFilled(): Boolean =
        (currentAutoFillAccountInfo != null
            && currentAutoFillAccountInfo!!.account == currentAccountStr
            && mViewModel.decryptPassword(currentAutoFillAccountInfo!!.password)
            ==
            currentPasswordStr)

    private fun initAccountList() {
        setupAccountList()
        autoFillLastAccount()
    }

    /**
     * Reverses showAccountList; the arrow stays unclickable here as well, and the collapse
     * animation's end listener enables it again.
     */
    private fun showLoginForm() {
        requireBinding.ivArrow.isClickable = false
        requireBinding.rvAccounts.visibility = View.GONE
        requireBinding.divider0.visibility = View.GONE
        requireBinding.tvAccountHint.visibility = View.VISIBLE
        requireBinding.llPwd.visibility = View.VISIBLE
        requireBinding.tvPwdHint.visibility = View.VISIBLE
        requireBinding.tvLogin.visibility = View.VISIBLE
        requireBinding.layoutBottom.visibility = View.VISIBLE
    }

    /**
     * Looks only at the adapter's first entry. It is restored only if it has no openId and a
     * non-empty decrypted password; any other case, including an empty list, clears the form.
     */
    private fun autoFillLastAccount() {
        if (mAdapter.data.size > 0) {
            val latestAccount = mAdapter.data[0]
            val openId = latestAccount.openId
            val password = mViewModel.decryptPassword(latestAccount.password)
            if (TextUtils.isEmpty(openId) && !TextUtils.isEmpty(password)) {
                autoFillAccount(latestAccount)
            } else {
                clearInputs()
            }
        } else {
            clearInputs()
        }
        updateArrowVisibility()
    }

    private fun initAccounts() {
        initAccountList()
    }

    /**
     * Dispatch on isDropdownOpen rather than on the list visibility, so a click is routed by the
     * state recorded when the last animation ended.
     */
    private fun onArrowClick() {
        if (isDropdownOpen) collapseAccountList() else expandAccountList()
    }

    /**
     * Mirror of collapseAccountList: it runs only when the list is gone, turns the arrow from 0 to
     * 180 degrees, shows the list at the start, and marks the dropdown open at the end.
     */
    private fun expandAccountList() {
        if (requireBinding.rvAccounts.visibility == View.GONE) {
            val rotationAnimator =
                ObjectAnimator.ofFloat(requireBinding.ivArrow, "rotation", 0f, 180f)
            rotationAnimator.duration = 200
            rotationAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    Logger2.info("onAnimationStart")
                    showAccountList()
                }

                override fun onAnimationEnd(animation: Animator) {
                    requireBinding.ivArrow.isClickable = true
                    isDropdownOpen = true
                }
            })
            rotationAnimator.start()
        }
    }

    /**
     * The arrow is hidden when there are no saved accounts, so the dropdown can't be opened on an
     * empty list.
     */
    private fun updateArrowVisibility() {
        requireBinding.ivArrow.visibility =
            if (mAdapter.data.size > 0) View.VISIBLE else View.GONE
    }

    private fun showPassword() {
        requireBinding.ivPwdToggle.setImageResource(R.drawable.btn_pwd_show)
        requireBinding.etPassword.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
    }

    /**
     * The parameter shadows the field with the same name; the click handler passes in the already
     * flipped value.
     */
    private fun togglePasswordVisibility(isPasswordVisible: Boolean) {
        AppLogger.log("mCurrentAccountStr: $currentAccountStr")
        AppLogger.log("mCurrentAutoFillAccountInfo: $currentAutoFillAccountInfo")
        // If the fields still hold a restored account, the password is wiped before the input type
        // changes, so toggling on a restored entry leaves an empty field to type into.
        if (isCurrentAccountAutoFilled()) {
            requireBinding.etPassword.setText("")
        }
        if (isPasswordVisible) showPassword() else hidePassword()

        // The cursor goes to the trimmed length, so with trailing spaces it stops before them; an
        // empty field is left without a selection call.
        val trim = requireBinding.etPassword.text.toString().trim { it <= ' ' }
        val length = trim.length
        if (length > 0) requireBinding.etPassword.setSelection(length)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initEditTextEvent() {
        // Touching either field ends autofill mode and closes the dropdown. Returning false lets
        // the normal touch handling of the EditText still run.
        requireBinding.etAccount.setOnTouchListener { _, _ ->
            requireBinding.etAccount.isCursorVisible = true
            requireBinding.etAccount.requestFocus()
            isAutoFilling = false
            collapseAccountList()
            false
        }
        // Touching the password field also brings back the eye icon that autofill hid.
        requireBinding.etPassword.setOnTouchListener { _, _ ->
            requireBinding.etPassword.isCursorVisible = true
            requireBinding.etPassword.requestFocus()
            requireBinding.ivPwdToggle.visibility = View.VISIBLE
            isAutoFilling = false
            collapseAccountList()
            false
        }
        requireBinding.etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                currentAccountStr = s.toString()
                // The mirror above is updated before this check, so it is kept current even during
                // autofill.
                if (isAutoFilling) {
                    return
                }
                // Linear scan for an exact account match with no openId and a stored password. On
                // a match, autoFillAccount rewrites the account field; the nested callback this
                // causes returns early because the flag is then set.
                val accountIterator = mAdapter.data.iterator()
                while (true) {
                    if (!accountIterator.hasNext()) break
                    val accountInfo = accountIterator.next()
                    val password = mViewModel.decryptPassword(accountInfo.password)
                    if (TextUtils.isEmpty(accountInfo.openId) && accountInfo.account == s.toString() && !TextUtils.isEmpty(
                            password
                        )
                    ) {
                        autoFillAccount(accountInfo)
                        return
                    }
                }
                // No saved match: the field is treated as new input, so the hint is cleared, the
                // clear icon is shown only for non-empty text, and any password left from an
                // earlier account is removed.
                requireBinding.tvAccountHint.text = ""
                requireBinding.ivClearAccount.visibility =
                    if (s.length > 0) View.VISIBLE else View.GONE
                requireBinding.etPassword.setText("")
                requireBinding.ivPwdToggle.visibility = View.VISIBLE
            }
        })
        requireBinding.etPassword.addTextChangedListener(object : TextWatcher {
            // Text of the password field as it was just before the current edit, captured in
            // beforeTextChanged.
            private var beforeText: String? = null

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                AppLogger.log("beforeTextChanged")
                beforeText = s.toString()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // If the text before this edit was the restored password and the account still matches
            // the restored entry, any change, even one added character, empties the field; the
            // nested callback then sees the edited text as beforeText and leaves the field empty.
            override fun afterTextChanged(s: Editable) {
                currentPasswordStr = s.toString()
                if (isAutoFilling) {
                    return
                }
                if (beforeText == autoFillPasswordStr && currentAutoFillAccountInfo != null && currentAutoFillAccountInfo!!.account == currentAccountStr) {
                    requireBinding.etPassword.setText("")
                }
                requireBinding.tvPwdHint.text = ""
            }
        })
    }

    /**
     * Uses mAdapter, so it depends on initView having run setupAccountList first.
     */
    override fun initEvent() {
        super.initEvent()
        observeLoginState()
        initEditTextEvent()
        // Restores the first saved account again here, after the watchers are attached.
        autoFillLastAccount()

        // Choosing a saved account collapses the list and logs in straight away with its stored
        // credentials, without going through the form checks in onLoginClick.
        mAdapter.setItemClickListener { view, position ->
            collapseAccountList()
            val clickedItem = mAdapter.data[position]
            Logger2.info(clickedItem.toString())
            loginWithAccount(clickedItem)
        }

        // Tapping the background closes an open dropdown and hides the keyboard.
        requireBinding.rootView.setOnClickListener {
            if (isDropdownOpen) {
                collapseAccountList()
            }
            hideKeyboard(it)
        }

        requireBinding.ivClearAccount.setOnClickListener { clearAccountField() }

        requireBinding.ivArrow.setOnClickListener { onArrowClick() }

        // The field is flipped first, and the new value is what the helper uses to choose masked
        // or visible input.
        requireBinding.ivPwdToggle.setOnClickListener {
            isPasswordVisible = !isPasswordVisible
            togglePasswordVisibility(isPasswordVisible)
        }

        // Clicks pass to the login only when the guard reports that this is not a fast repeat.
        requireBinding.tvLogin.setOnClickListener {
            if (!DoubleClickGuard.isFastDoubleClick()) {
                onLoginClick()
            }
        }

        requireBinding.tvPrivacyPolicy.setOnClickListener {
            (activity as? LoginActivity)?.onPrivacyPolicyClicked()
        }

        requireBinding.tvAgreement.setOnClickListener {
            (activity as? LoginActivity)?.onAgreementToggled()
        }
    }

    /**
     * Creates the ViewModel and the adapter; everything in initEvent relies on both.
     */
    override fun initView(view: View) {
        super.initView(view)
        mViewModel = ViewModelProvider(this)[AccountLoginViewModel::class.java]

        // getContentIfNotHandled makes each emitted user info open the register screen at most
        // once, after which the host activity is finished.
        mViewModel.previousUserInfo.observe(this) { event ->
            event.getContentIfNotHandled()?.let { userInfo ->
                ProfileGate.openRegister(context, userInfo)
                activity?.finish()
            }
        }

        // The agreement view is added as an observer of the fragment lifecycle.
        lifecycle.addObserver(requireBinding.loginAgreement)

        val loginWayView = view.findViewById<LoginWayView>(R.id.login_way_view)
        loginWayView.setType(1)
        loginWayView.onClickPhone = {
            Logger2.info("onClickPhone")
            requireLoginActivity().openPhoneLogin()
        }
        // These two login-way actions run only after the agreement check; the phone action above
        // runs without it.
        loginWayView.onClickWx = { runIfProtocolAccepted { requireLoginActivity().restartLogin() } }
        loginWayView.onClickQQ = { runIfProtocolAccepted { requireLoginActivity().onLoginCancelled() } }

        // Sets up and fills the list; the direct call after it runs setupAccountList a second time
        // on the same adapter.
        initAccounts()
        setupAccountList()
        addDebugAccountLoginHelper(view)
    }

    /**
     * Unchecked cast: it throws if the fragment is hosted by any other activity.
     */
    private fun requireLoginActivity(): LoginActivity = activity as LoginActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The registration check keeps repeated onCreateView calls from registering twice;
        // onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        binding = FragmentAccountLoginBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    /**
     * Adds the given view only if the root does not already hold a view with that id, then pins it
     * to the bottom and end of the root.
     */
    private fun addDebugAccountView(
        id: Int,
        view: AccountView,
        constraintSet: ConstraintSet,
        anchor: View,
    ): Boolean =
        if (requireBinding.rootView.getViewById(id) == null) {
            requireBinding.rootView.addView(view)
            constraintSet.clone(requireBinding.rootView)
            // 100 dp converted to pixels for the current screen density, used as the bottom
            // margin.
            val marginDp = DensityUtils.dpToPx(context, 100F)
            constraintSet.connect(
                view.id,
                ConstraintSet.BOTTOM,
                requireBinding.rootView.id,
                ConstraintSet.BOTTOM,
                marginDp,
            )
            constraintSet.connect(
                view.id,
                ConstraintSet.END,
                requireBinding.rootView.id,
                ConstraintSet.END,
            )
            constraintSet.applyTo(requireBinding.rootView)
            // An empty password is replaced with a fixed default before the request is sent.
            view.setOnLoginListener { id, pwd ->
                val password = if (pwd.isEmpty()) "123456" else pwd
                mViewModel.reqLoginByAccount(id!!, password)
            }
            false
        } else {
            false
        }

    /**
     * Dropping the binding means that requireBinding throws after this point; unregistering here
     * matches the registration in onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so it can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAccount(event: RemoveAccountEvent) {
        collapseAccountList()
        val accountInfo = event.accountInfo
        // The form is cleared only when both the account and its decrypted password match what is
        // shown, so a removed entry that merely shares the account name leaves typed input alone.
        if (accountInfo.account == currentAccountStr) {
            val password = mViewModel.decryptPassword(accountInfo.password)
            if (password == currentPasswordStr) clearInputs()
        }
        updateArrowVisibility()
    }

    /**
     * Both fields drop focus whenever the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        requireBinding.etAccount.clearFocus()
        requireBinding.etPassword.clearFocus()
    }

    /**
     * Replaces the adapter's contents with all accounts now held in AccountStore; the arrow
     * visibility is not updated here.
     */
    private fun refreshAccountList() {
        val allAccounts = AccountStore.getAllAccounts()
        mAdapter.replaceAll(allAccounts)
    }

    companion object {
        /**
         * Factory that creates the fragment with no arguments.
         */
        @JvmStatic
        fun newInstance() = AccountLoginFragment()
    }
}
