package com.welvidor.rongim.foldlist

import android.os.Bundle
import app.conversation3.FoldListActivity_Base
import com.welvidor.rongim.R
import conversation.ConversationListFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * The conversation list on a page of its own, with a back button.
 */
@AndroidEntryPoint
class FoldListActivity : FoldListActivity_Base() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fold_list)
        findViewById<android.view.View>(R.id.fold_list_back).setOnClickListener { finish() }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fold_list_container, ConversationListFragment())
                .commit()
        }
    }
}
