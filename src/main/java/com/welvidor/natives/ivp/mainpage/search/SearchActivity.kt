/*
 * Hosts a list fragment that shows search results, reads a keyword from the editor and passes it
 * to that fragment when Enter is pressed. onCreate reuses a restored fragment or adds a new one,
 * and only then does initEvent wire up the editor. One action button is rebound on every text
 * change. It either closes the screen or empties the editor and reloads the list.
 */
package com.welvidor.natives.ivp.mainpage.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import app.dating.SearchBaseActivity
import app.core.Logger2
import app.core.ToastUtil
import dagger.hilt.android.AndroidEntryPoint
import app.databinding2.ActivitySearchBinding
import dating.SocialListFragment
import dating.UserListType
import cn.dreamtobe.kpswitch.util.KeyboardUtil as KeyboardUtils

@AndroidEntryPoint
class SearchActivity : SearchBaseActivity() {

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, SearchActivity::class.java))
        }
    }

    private lateinit var binding: ActivitySearchBinding

    private lateinit var searchResultFragment: SocialListFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This assigns the lateinit searchResultFragment, reusing a restored one when present,
        // which the clear button and Enter both use.
        val restored = supportFragmentManager
            .findFragmentById(com.welvidor.natives.ivp.R.id.fragment_container) as? SocialListFragment
        if (restored != null) searchResultFragment = restored else addSearchFragment()
        initEvent()
    }

    /**
     * Assigns binding, which initEvent and every button handler read; reading it before this runs
     * throws UninitializedPropertyAccessException.
     */
    override fun setContentViewByDataBinding() {
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun initEvent() {
        // Sets the starting button state before the watcher has seen any text change.
        showBackButton()
        // The action button closes the screen while the editor is empty and clears it otherwise.
        binding.searchEditor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Null and zero-length text count as empty, but whitespace-only text does not, so
                // typing "  " shows the clear button.
                if (s.isNullOrEmpty()) {
                    showBackButton()
                } else {
                    showClearButton()
                }
            }
        })
    }

    private fun showBackButton() {
        binding.actionButton.text = "返回"
        binding.actionButton.setOnClickListener { finish() }
    }

    private fun showClearButton() {
        binding.actionButton.text = "清空"
        binding.actionButton.setOnClickListener {
            // Setting empty text fires afterTextChanged, which switches the button back to its
            // closing role.
            binding.searchEditor.setText("")
            searchResultFragment.reloadData()
        }
    }

    /**
     * Each call creates a fresh fragment and overwrites the field, so a second call would leave
     * two fragments in the container with only the newest reachable.
     */
    fun addSearchFragment() {
        searchResultFragment =
            SocialListFragment.newFragment(type = UserListType.TYPE_SEARCH.code)
        supportFragmentManager.beginTransaction()
            .add(com.welvidor.natives.ivp.R.id.fragment_container, searchResultFragment)
            .commit()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        Logger2.i("event: ${event.keyCode}, ${event.action}")
        // Only the key-down submits, so one press searches once, while the matching key-up still
        // goes to super.
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            submitSearch()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    fun submitSearch() {
        // Trimming first means "  42 " searches for "42" and whitespace-only input shows the toast
        // instead.
        val keyword = binding.searchEditor.text.trim().toString()
        if (keyword.isEmpty()) {
            ToastUtil.showShortToast("请输入查询ID")
        } else {
            searchResultFragment.searchUser(keyword)
        }
        // The keyboard is hidden in both branches, even when nothing was searched.
        KeyboardUtils.hideKeyboard(binding.searchEditor)
    }
}
