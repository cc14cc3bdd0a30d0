/*
 * Lets the user pick tags from two chip groups, filled from the view model's tag list, up to a cap
 * read from the intent, and saves the picks on leaving. Each chip's checked listener keeps
 * selectedTagIds, the changed flag and the count text in step. refreshExpandState locks unpicked
 * chips once the cap is reached. Back, from the key or the toolbar, saves only if something
 * changed. The view model's result then hides loading, returns the chosen TagBeans on success and
 * finishes in every case.
 */
package com.welvidor.natives.ivp.profile.tag

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.view.children
import fr.ChooseTagActivityBase as BaseActivity
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.welvidor.ivp.core.api.model.TagBean
import com.welvidor.natives.ivp.sdk.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityChooseTagBinding
import app.core.ToastUtil

@AndroidEntryPoint
class ChooseTagActivity : BaseActivity() {
    private val viewModel by viewModels<ChooseTagViewModel>()
    private lateinit var binding: ActivityChooseTagBinding

    private var maxNum = 0
    /**
     * Starts true, so the first collapse after loading runs even though no expand came before it.
     */
    private var chipsExpanded = true // 未选中的标签是否可勾选
    private var hasChanged = false // 当前有没有修改

    private var tagList = arrayListOf<TagBean>() // 标签列表
    private val selectedTagIds = arrayListOf<Int>()

    override fun setContentViewByDataBinding() {
        binding = ActivityChooseTagBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Back key presses are taken on ACTION_DOWN and routed to the same save-or-finish path as the
     * toolbar button, so the default back handling never runs.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event != null) {
            if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                handleBackPressed()
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initIntent()
        initView()
        observeViewModel()
    }

    private fun initIntent() {
        // Falls back to DEFAULT_MAX_NUM (10) when the caller passes no cap.
        maxNum = intent.getIntExtra("max_num", DEFAULT_MAX_NUM)
    }

    private fun initView() {
        binding.toolbar.setNavigationOnClickListener { handleBackPressed() }
    }

    private fun observeViewModel() {
        viewModel.tagList.observe(this) { response ->
            binding.hobbyChipGroup.addChips(response.hobbyTags)
            binding.characterAppearanceChipGroup.addChips(response.characterTags)
            // Tags that arrive already selected can meet the cap at once, so lock state and count
            // are set here as well as on each toggle.
            refreshExpandState()
            updateCountText(selectedTagIds.count())
        }
        viewModel.result.observe(this) { event ->
            hideLoading()
            // Only a successful save sends the selected tags back; any other outcome still
            // finishes, leaving the result unset.
            if (event.getContentIfNotHandled() == true) {
                val data = Intent()
                // Keeps tagList order, taking only the tags whose ids are still selected.
                data.putExtra("tag_list", ArrayList(tagList.filter { selectedTagIds.contains(it.id) }))
                setResult(RESULT_OK, data)
            }
            finish()
        }
    }

    private fun refreshExpandState() {
        // With maxNum 10, checking the tenth chip collapses; unchecking one (9 left) expands
        // again.
        if (selectedTagIds.count() >= maxNum) {
            collapseChips()
        } else {
            expandChips()
        }
    }

    private fun collapseChips() {
        if (chipsExpanded) {
            binding.hobbyChipGroup.setChipsCheckable(false)
            binding.characterAppearanceChipGroup.setChipsCheckable(false)
            chipsExpanded = false
        }
    }

    private fun expandChips() {
        if (!chipsExpanded) {
            binding.hobbyChipGroup.setChipsCheckable(true)
            binding.characterAppearanceChipGroup.setChipsCheckable(true)
            chipsExpanded = true
        }
    }

    private fun ChipGroup.setChipsCheckable(checkable: Boolean) {
        if (checkable) {
            children.forEach { (it as Chip).isCheckable = true }
        } else {
            // 只保留已选中的标签可勾选
            children.forEach {
                val chip = it as Chip
                // Checked chips stay checkable so the user can still uncheck them and drop below
                // the cap.
                chip.isCheckable = chip.isChecked
            }
        }
    }

    private fun ChipGroup.addChips(list: List<TagBean>) {
        tagList.addAll(list)
        list.forEach {
            val chip = LayoutInflater.from(context).inflate(R.layout.profile_detail_chip, this, false) as Chip
            chip.text = it.content
            chip.isCheckable = true
            // The checked state is set before the listener is attached, so preselected tags
            // neither set hasChanged nor get added twice.
            chip.isChecked = it.selected == 1
            if (it.selected == 1) {
                selectedTagIds.add(it.id)
            }
            chip.setOnCheckedChangeListener { _, isChecked ->
                hasChanged = true
                if (isChecked) {
                    selectedTagIds.add(it.id)
                } else {
                    selectedTagIds.remove(it.id)
                }
                // 选中的数量变化后需要更新标签的可勾选状态
                refreshExpandState()
                updateCountText(selectedNum = selectedTagIds.count())
            }
            chip.setOnClickListener {
                // Only unchecked chips locked by collapseChips are non-checkable, so the toast
                // appears only for taps past the cap.
                if (!chip.isCheckable) {
                    ToastUtil.showShortToast("最多可选${maxNum}个标签")
                }
            }
            addView(chip)
        }
    }

    private fun updateCountText(selectedNum: Int) {
        binding.selectedCountText.text = "（已选$selectedNum/$maxNum）"
    }

    /**
     * 处理返回键事件。
     * 有修改时先保存，否则直接退出。
     */
    private fun handleBackPressed() {
        if (hasChanged) {
            saveSelectedTags()
        } else {
            finish()
        }
    }

    private fun saveSelectedTags() {
        ToastUtil.showShortToast("正在保存...")
        showLoading()
        // The activity stays open until viewModel.result reports back.
        viewModel.saveCheckedTags(selectedTagIds)
    }

    companion object {
        const val DEFAULT_MAX_NUM = 10
    }
}
