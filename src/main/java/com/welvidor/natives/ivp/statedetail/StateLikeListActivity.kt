/*
 * Shows the likes of one state by hosting a StateDetailFragment created for the state id passed to
 * start. The toolbar title is built from the nickname extra, and the back arrow simply finishes.
 * The fragment is added only on first creation.
 */
package com.welvidor.natives.ivp.statedetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.welvidor.natives.ivp.R
import app.databinding2.ActivityStateLikeListBinding
import app.base.BaseRechargeActivity

class StateLikeListActivity : BaseRechargeActivity() {

    private lateinit var binding: ActivityStateLikeListBinding

    private var stateId = 0
    private var nickname = ""

    override fun setContentViewByDataBinding() {
        binding = ActivityStateLikeListBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra yields 0, which is passed on unchanged to the fragment.
        stateId = intent.getIntExtra("state_id", 0)
        nickname = intent.getStringExtra("nickname") ?: ""

        setupToolbar()
        // After recreation, the fragment manager restores the existing fragment, so adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            showLikeList()
        }
    }

    private fun showLikeList() {
        supportFragmentManager.beginTransaction()
            .add(R.id.like_fragment_container, StateDetailFragment.newInstance(stateId))
            .commit()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        // For example, the nickname "小明" gives "小明的点赞"; an empty nickname leaves only "的点赞".
        binding.toolbar.title = "$nickname${"的点赞"}"
    }

    companion object {
        fun start(context: Context, stateId: Int, nickname: String) {
            val intent = Intent(context, StateLikeListActivity::class.java)
            intent.putExtra("state_id", stateId)
            intent.putExtra("nickname", nickname)
            context.startActivity(intent)
        }
    }
}
