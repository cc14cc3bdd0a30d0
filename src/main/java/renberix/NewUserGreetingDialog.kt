/*
 * Shows a bottom-anchored dialog with six suggested users, lets the person tick the ones to greet,
 * and sends greetings for the list. The view model's greetings feed showUsers, which binds fixed
 * item views and keeps the list, and each item's checkbox sets isSelected on its model. Confirm
 * sends that same list, selectedCount drives the button label, and error or dismiss events close
 * the dialog.
 */
package renberix

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import app.base.BaseDialogFragment
import app.core.DoubleClickGuard
import app.core.ViewUtils
import app.databinding2.DialogNewUserGreetingBinding
import com.faceunity.nama.R
import com.welvidor.ivp.core.api.model.GreetingModel
import com.welvidor.natives.ivp.mainpage.dialogs.renberix.GreetingItemView
import com.welvidor.natives.ivp.mainpage.dialogs.renberix.NewUserGreetingViewModel

class NewUserGreetingDialog : BaseDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so requireBinding throws outside that
     * span.
     */
    private var binding: DialogNewUserGreetingBinding? = null
    private val viewModel by viewModels<NewUserGreetingViewModel>()

    /**
     * Holds the last list from greetings, whose models the item checkboxes change before they are
     * sent.
     */
    private var users: List<GreetingModel> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogNewUserGreetingBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog to full width, pins it to the bottom and applies the dialog
        // animation style.
        dialog?.window?.run {
            val params: WindowManager.LayoutParams = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.BOTTOM

            setWindowAnimations(R.style.imi_MobUserDialog_anim)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are attached before loadNewUsers runs, so the loaded list and count reach this
        // view.
        observeData()
        setupCloseButton()
        initEvent()
        viewModel.loadNewUsers()
    }

    override fun initEvent() {
        requireBinding().close.setOnClickListener(::onCloseClicked)
        requireBinding().confirm.setOnClickListener(::onConfirmClicked)
    }

    private fun observeData() {
        viewModel.greetings.observe(viewLifecycleOwner, ::showUsers)
        viewModel.selectedCount.observe(viewLifecycleOwner, ::setRemainingCount)
        viewModel.pageErrorEvent.observe(viewLifecycleOwner) {
            // getContentIfNotHandled yields the content once, so a redelivered event does not
            // dismiss again, and comparing to true also covers null.
            if (it.getContentIfNotHandled() == true) {
                dismissAllowingStateLoss()
            }
        }
        viewModel.dismissEvent.observe(viewLifecycleOwner) {
            if (it.getContentIfNotHandled() == true) {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun showUsers(list: List<GreetingModel>) {
        users = list
        requireBinding().run {
            // Needs at least six entries, because a shorter list throws IndexOutOfBoundsException;
            // entries past the sixth stay in users but get no view.
            item1.bind(list[0])
            item2.bind(list[1])
            item3.bind(list[2])
            item4.bind(list[3])
            item5.bind(list[4])
            item6.bind(list[5])
        }
    }

    private fun GreetingItemView.bind(model: GreetingModel) {
        setUserInfo(model.user)
        // The listener writes straight into the model, so each selection goes with the users list
        // to sendGreetings.
        setCheckedChangeListener { model.isSelected = it }
    }

    private fun requireBinding() = binding!!

    private fun setupCloseButton() {
        ViewUtils.expandClickAreaBy(requireBinding().close, 50)
    }

    private fun onCloseClicked(view: View) {
        viewModel.dismiss()
    }

    private fun onConfirmClicked(view: View) {
        //添加按钮防多次点击
        if (DoubleClickGuard.isFastDoubleClick(view.id)) {
            return
        }
        viewModel.sendGreetings(users)
    }

    @SuppressLint("SetTextI18n")
    private fun setRemainingCount(count: Int) {
        // The label reads "N people remaining", with N taken from selectedCount.
        requireBinding().confirm.text = "剩余${count}人"
    }

    companion object {
        fun create(): NewUserGreetingDialog {
            return NewUserGreetingDialog()
        }
    }
}
