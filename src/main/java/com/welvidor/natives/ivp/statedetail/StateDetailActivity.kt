/*
 * Shows one state in a StateListFragment, with a comment bar below it that switches between the
 * soft keyboard and an emoji panel. The view model is built by the injected factory from a
 * SavedStateHandle seeded with the intent extras; its state LiveData sets the toolbar and swaps in
 * the fragment, and its finishEvent closes the screen. Send paths (button, IME send, emoji panel
 * send) all go through sendComment, which posts either a plain comment or a reply and then resets
 * the input. The flags panelShown, replying and replyComment are shared across these paths, and
 * resetInput clears all of them except replyComment.
 */
package com.welvidor.natives.ivp.statedetail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.base.BaseRechargeActivity as BaseActivity
import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvidor.ivp.core.api.model.StateComment
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.ralsania.StateListFragment
import com.welvidor.natives.ivp.ralsania.data.RalsaNia
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityStateDetailBinding
import app.poster.CustomAlertDialog
import text.ResourceTextHelper
import emojipanel.EmojiPanelListener
import javax.inject.Inject
import cn.dreamtobe.kpswitch.util.KeyboardUtil as KeyboardUtils
import app.core.Logger2
import app.core2.AppNavigator
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import app.state.StateSource
import app.ivp.UserSession

@AndroidEntryPoint
@Route(path = "/app/activity/state_detail")
class StateDetailActivity : HiltStateDetailActivityBase() {

    private lateinit var binding: ActivityStateDetailBinding

    @Inject
    lateinit var vmFactory: StateDetailViewModel.StateDetailViewModelFactory

    private val viewModel: StateDetailViewModel by viewModels {
        // intent.extras become the handle's defaults, so the "state_id" put by start is readable
        // from the SavedStateHandle.
        object : AbstractSavedStateViewModelFactory(this, intent.extras) {
            override fun <T : ViewModel> create(
                key: String,
                modelClass: Class<T>,
                handle: SavedStateHandle,
            ): T {
                return vmFactory.create(handle) as T
            }
        }
    }

    /**
     * Assigned in setupListeners during onCreate and detached in onDestroy, so onDestroy relies on
     * onCreate having reached setupListeners.
     */
    private lateinit var keyboardGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
    /**
     * True while the keyboard or emoji panel is considered open; focusAndShowKeyboard does nothing
     * while it is set, and resetInput clears it.
     */
    private var panelShown = false
    /**
     * Nothing in this file assigns it; setUpdatedStateResult only returns a result while it is
     * non-null.
     */
    var ralsaNia: RalsaNia? = null

    // 回复评论相关
    private var replying = false
    /**
     * Left in place by resetInput; it is only read while replying is true.
     */
    private var replyComment: StateComment? = null

    override fun setContentViewByDataBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_state_detail)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Runs for both the down and up events of the back key, so the same result may be set
        // twice before finishing.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            setUpdatedStateResult()
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(null)

        observeViewModel()

        setupListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.detach(this, keyboardGlobalLayoutListener)
    }

    override fun onPause() {
        super.onPause()
        hidePanelAndKeyboard()
    }

    private fun insertEmoji(emoji: CharSequence?) {
        // Inserts at the cursor's selection end rather than appending, after the text is converted
        // by ResourceTextHelper.parseEmoji.
        binding.etComment.text.insert(
            binding.etComment.selectionEnd,
            ResourceTextHelper.parseEmoji(resources, emoji.toString(), 0)
        )
    }

    /**
     * The icon shows the keyboard drawable while the panel is up, so it shows what a tap switches
     * to; focus is cleared so the soft input does not compete with the panel.
     */
    private fun showEmojiPanel() {
        panelShown = true
        binding.etComment.clearFocus()
        binding.ivEmoji.setImageResource(R.drawable.im_input_keyboard_light)
        showPanel()
    }

    private fun showKeyboard() {
        panelShown = true
        binding.etComment.requestFocus()
        binding.ivEmoji.setImageResource(R.drawable.im_input_emoji_light)
        showPanel()
    }

    /**
     * A null comment is ignored. Otherwise the hint shows the target's nickname, and the keyboard
     * opens only if nothing is already shown.
     */
    fun replyTo(comment: StateComment?) {
        if (comment == null) return
        replying = true
        replyComment = comment
        binding.etComment.hint = "回复：${comment.nickname}"
        focusAndShowKeyboard()
    }

    private fun resetInput() {
        panelShown = false
        binding.ivEmoji.setImageResource(R.drawable.im_input_emoji_light)
        hidePanel()
        replying = false
        clearInput()
    }

    /**
     * Without a bound mobile number, the dialog is shown and the typed text stays in the box.
     * Otherwise the text is posted and the input is reset. In reply mode with no replyComment,
     * nothing is posted but the input is still cleared.
     */
    private fun sendComment(comment: String) {
        val mobileNo = UserSession.getUser().mobileNo
        if (mobileNo.isNullOrEmpty()) {
            showBindPhoneDialog()
        } else {
            if (replying) {
                replyComment?.let { viewModel.postComment(comment, it) }
            } else {
                viewModel.postComment(comment)
            }
            hidePanelAndKeyboard()
        }
    }

    private fun setUpdatedStateResult() {
        // A result is only set once ralsaNia has been assigned. Otherwise the caller gets the
        // default result.
        ralsaNia?.let {
            setResult(Activity.RESULT_OK, Intent().putExtra("updated_state", it))
        }
    }

    private fun showBindPhoneDialog() {
        CustomAlertDialog.Builder(this)
            .setMessage("你还未绑定手机号，暂无法发布评论")
            .setPositiveButton("绑定手机号") { dialog, _ ->
                AppNavigator.navigateToBindMobile(this)
                dialog.dismiss()
            }
            .setNegativeButton("再想想", null)
            .create()
            .show()
    }

    private fun focusAndShowKeyboard() {
        if (!panelShown) {
            binding.etComment.requestFocus()
            val manager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_FORCED asks the IME to show even though the request did not come from a user
            // tap on the field.
            manager.showSoftInput(binding.etComment, InputMethodManager.SHOW_FORCED)
            showKeyboard()
        }
    }

    private fun observeViewModel() {
        // Each emission replaces the hosted fragment and retitles the toolbar. A null state or
        // nickname leaves the back arrow finishing without a result.
        viewModel.state.observe(this) {
            setupToolbar(it?.nickname)
            showDetailFragment(it)
        }

        viewModel.finishEvent.observe(this) {
            // Only a true value finishes; null or false content is ignored.
            if (it.getContentIfNotHandled() == true) {
                finish()
            }
        }
    }

    private fun showDetailFragment(ralsaNia: RalsaNia?) {
        val fragment = StateListFragment.create(StateSource.DETAIL, ralsaNia)
        supportFragmentManager.beginTransaction()
            .replace(R.id.state_fragment_container, fragment)
            .commit()
    }

    private fun clearInput() {
        binding.etComment.setText("")
        binding.etComment.hint = getString(R.string.default_comment_hint)
    }

    /**
     * Used by onPause, the mask, and after sending, so leaving the screen or sending always drops
     * reply mode and empties the field.
     */
    private fun hidePanelAndKeyboard() {
        KPSwitchConflictUtil.hidePanelAndKeyboard(binding.kbPanel)
        resetInput()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        // Returning true consumes the touch, so taps on the dimmed area close the input instead of
        // reaching the views below.
        binding.mask.setOnTouchListener { _, _ ->
            hidePanelAndKeyboard()
            true
        }

        binding.btnSend.setOnClickListener {
            sendComment(inputText)
        }

        binding.etComment.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendComment(inputText)
                true
            } else {
                false
            }
        }

        keyboardGlobalLayoutListener = KeyboardUtils.attach(this, binding.kbPanel, null)
        // Only an opening keyboard updates the state; a close is ignored here and handled by the
        // explicit reset paths.
        KeyboardVisibilityEvent.setEventListener(this) {
            Logger2.i("keyboard isOpen: $it")
            if (it) {
                showKeyboard()
            }
        }

        KPSwitchConflictUtil.attach(
            binding.kbPanel,
            binding.ivEmoji,
            binding.etComment
        ) {
            // switchToPanel true means the emoji panel replaced the keyboard, and false means the
            // reverse.
            _, switchToPanel ->
            Logger2.i("switchToPanel: $switchToPanel")
            if (switchToPanel) {
                showEmojiPanel()
            } else {
                showKeyboard()
            }
        }

        binding.emojiPanel.setEmojiPanelListener(object : EmojiPanelListener {
            override fun onSendClick(emoji: CharSequence?) {
                // Sends the panel's text as a comment through the same bound-mobile check as the
                // send button.
                sendComment(emoji.toString())
            }

            override fun onEmojiClick(emoji: CharSequence?) {
                insertEmoji(emoji)
            }
        })
    }

    private fun setupToolbar(nickname: String?) {
        if (nickname == null) {
            binding.toolbar.setNavigationOnClickListener { finish() }
        } else {
            // For example, the nickname "小明" gives the title "小明的动态"; only this branch returns the
            // updated state on navigation.
            binding.toolbar.title = "$nickname${"的动态"}"
            binding.toolbar.setNavigationOnClickListener {
                setUpdatedStateResult()
                finish()
            }
        }
    }

    fun scrollToEnd() {
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }

    private fun showPanel() {
        binding.mask.visibility = View.VISIBLE
    }

    private fun hidePanel() {
        binding.mask.visibility = View.GONE
    }

    /**
     * Trimmed, so text with leading or trailing spaces is posted without them.
     */
    private val inputText: String
        get() = binding.etComment.text.toString().trim()

    companion object {
        // When stateId is null, no "state_id" extra is added and the view model's handle has no
        // such key.
        fun start(context: Context, stateId: Int? = null) {
            val intent = Intent(context, StateDetailActivity::class.java)
            stateId?.let {
                intent.putExtra("state_id", it)
            }
            context.startActivity(intent)
        }
    }
}
