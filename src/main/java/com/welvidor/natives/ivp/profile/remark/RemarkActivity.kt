/*
 * Lets the user edit a remark name for another user. The toolbar shows the nickname, the edit
 * field's hint shows the stored remark or a placeholder, and the save menu item writes the trimmed
 * text. Extras are read first in onCreate, because initView needs nickname for the title. The view
 * model reads userId from intent.extras through the saved-state factory. Saving hands the text to
 * RemarkViewModel, returns it as the activity result under "remark", posts a RemarkSavedEvent on
 * the default EventBus, and finishes.
 */
package com.welvidor.natives.ivp.profile.remark

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.welvidor.natives.ivp.sdk.R
import dagger.hilt.android.AndroidEntryPoint
import er.BaseBindingActivity
import remark.RemarkUpdatedEvent as RemarkSavedEvent
import cn.dreamtobe.kpswitch.util.KeyboardUtil as KeyboardUtils
import javax.inject.Inject
import nr.ActivityRemarkBinding
import org.greenrobot.eventbus.EventBus

/**
 * 设置备注页：Intent extra "userId" 为对方 ID，"nickname" 为昵称。
 * 保存后回传结果并通过 [RemarkSavedEvent] 通知。
 */
@AndroidEntryPoint
class RemarkActivity : BaseBindingActivity() {

    private lateinit var binding: ActivityRemarkBinding

    private lateinit var targetId: String
    private lateinit var nickname: String

    /** 以 SavedStateHandle 构造 [RemarkViewModel] 的 Assisted 工厂。 */
    @Inject
    lateinit var remarkVMFactory: RemarkViewModel.Factory

    /**
     * This is created lazily on first access. The factory passes intent.extras as the default
     * state, so the handle sees the "userId" extra, which RemarkViewModel requires to be non-null.
     */
    private val viewModel: RemarkViewModel by viewModels {
        object : AbstractSavedStateViewModelFactory(this@RemarkActivity, intent.extras) {
            /**
             * The unchecked cast holds because this delegate only ever requests RemarkViewModel.
             */
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                remarkVMFactory.create(handle) as T
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initIntent()
        initView()
        observeHint()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save_remark, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the save item is consumed here; every other item goes to the base handler.
        return if (item.itemId == R.id.save_remark) {
            saveRemark()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the screen leaves the foreground, including after
        // finish.
        hideKeyboard()
    }

    override fun setContentViewByDataBinding() {
        binding = ActivityRemarkBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Every Enter key event, both down and up, is consumed here. The field therefore never
        // receives a newline, and the keyboard is hidden instead.
        if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
            hideKeyboard()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    private fun saveRemark() {
        // Surrounding whitespace is trimmed, so an input of "  " becomes empty, which the view
        // model treats as a request to delete the remark.
        val remark = binding.editRemark.text.trim().toString()
        viewModel.saveRemark(remark)
        val result = Intent().apply { putExtra("remark", remark) }
        setResult(RESULT_OK, result)
        // The event carries targetId from the intent. This is the same ID the view model saves
        // under when the extra is present.
        EventBus.getDefault().post(RemarkSavedEvent(targetId, remark))
        finish()
    }

    private fun observeHint() {
        viewModel.remark.observe(this) { remark: String ->
            binding.editRemark.hint = remark
        }
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(binding.editRemark)
    }

    private fun initIntent() {
        // Missing extras become empty strings, so both lateinit fields are always set before
        // initView reads nickname.
        targetId = intent.getStringExtra("userId").orEmpty()
        nickname = intent.getStringExtra("nickname").orEmpty()
    }

    private fun initView() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.apply {
            title = nickname
            setNavigationOnClickListener { finish() }
        }
        // The loaded remark arrives through observeHint's observer as the field's hint, not as
        // editable text.
        viewModel.loadRemark()
    }

    companion object {
        /**
         * Starts the screen with startActivity rather than for a result, so the result set in
         * saveRemark is not delivered to this caller.
         */
        fun start(context: Context, targetId: String, nickname: String) {
            context.startActivity(
                Intent(context, RemarkActivity::class.java).apply {
                    putExtra("userId", targetId)
                    putExtra("nickname", nickname)
                },
            )
        }
    }
}
