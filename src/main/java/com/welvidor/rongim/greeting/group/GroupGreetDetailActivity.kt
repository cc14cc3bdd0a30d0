/*
 * Shows one sent group greeting. The sender's nickname and avatar come from UserSession, and the
 * time, text and target list come from GroupGreetDetailViewModel. The view model is built by a
 * saved-state factory seeded with the intent's extras, so start, which puts MESSAGE_ID in them, is
 * the way in. binding is lateinit and is read right after super.onCreate, so
 * setContentViewByDataBinding must have run by then.
 */
package com.welvidor.rongim.greeting.group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.GroupGreetDetailBinding
import app.greeting2.GroupGreetBaseActivity
import app.greeting2.GroupGreetDetailAdapter
import app.greeting2.GroupGreetDetailViewModel
import app.greeting2.GroupGreetDetailViewModelFactory
import app.image.ImageLoader
import app.ivp.UserSession

/**
 * One group greeting the user sent: when, what, and each target with whether they replied since.
 */
class GroupGreetDetailActivity : GroupGreetBaseActivity() {

    private lateinit var binding: GroupGreetDetailBinding

    /**
     * Created lazily on first access in onCreate; the SavedStateHandle starts from the intent's
     * extras and keeps them across process death.
     */
    private val viewModel by viewModels<GroupGreetDetailViewModel> {
        // The view model reads the message id from its saved state (the intent's extras).
        object : AbstractSavedStateViewModelFactory(this, intent.extras) {
            /**
             * The factory returns a GroupGreetDetailViewModel whatever modelClass asks for, hence
             * the unchecked cast; it fits only this one view model.
             */
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                GroupGreetDetailViewModelFactory.newInstance(handle) as T
        }
    }

    /**
     * Created with the activity and filled through replaceAll on each emission of detail.
     */
    private val adapter = GroupGreetDetailAdapter()

    override fun setContentViewByDataBinding() {
        binding = GroupGreetDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.targetList.layoutManager = LinearLayoutManager(this)
        binding.targetList.adapter = adapter
        binding.nicknameGreeting.text = UserSession.getNickname()
        ImageLoader.load(this, binding.avatar, UserSession.getUser().avatarUrl)
        // Runs on every emission while the activity is at least started; each emission rewrites
        // all the text fields and replaces the adapter's whole list.
        viewModel.detail.observe(this) {
            binding.greetedTime.text = it.greetedTime
            binding.greetedContent.text = it.content
            // Counts replied targets with isReplied; e.g. 5 targets of which 2 replied show
            // "已发送5人，2人回复".
            binding.greetedNum.text = "已发送${it.targets.size}人，${it.targets.count { t -> t.isReplied }}人回复"
            adapter.replaceAll(it.targets)
        }
    }

    companion object {
        const val MESSAGE_ID = "message_id"

        /**
         * No FLAG_ACTIVITY_NEW_TASK is added, so the context passed in should be an Activity.
         */
        fun start(context: Context, messageId: String) {
            context.startActivity(
                Intent(context, GroupGreetDetailActivity::class.java).putExtra(MESSAGE_ID, messageId)
            )
        }
    }
}
