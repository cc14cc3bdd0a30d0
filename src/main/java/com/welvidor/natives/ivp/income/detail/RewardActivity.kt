/*
 * Builds the income-detail screen from a ViewPager2 and a TabLayout. titles fixes both the page
 * count and the tab labels, and createFragment maps each position to its fragment.
 */
package com.welvidor.natives.ivp.income.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BaseRechargeActivity
import com.google.android.material.tabs.TabLayoutMediator
import databinding.ActivityRewardBinding
import reward.ui.OtherRewardFragment
import reward.ui.RedDiamondFragment

/**
 * The income details: red diamonds from gifts, then the diamonds from text chat, from calls and
 * from invites (OtherRewardFragment positions 0, 1 and 2), one tab each.
 */
class RewardActivity : BaseRechargeActivity() {

    private lateinit var binding: ActivityRewardBinding

    /**
     * The order matters because it fixes both the tab labels and the fragment each position gets.
     * A new title also needs a page in createFragment.
     */
    private val titles = listOf("红钻收益", "文字聊天", "音视频通话", "邀请奖励")

    /**
     * binding must be set here before the body of onCreate reads it; otherwise the lateinit read
     * throws.
     */
    override fun setContentViewByDataBinding() {
        binding = ActivityRewardBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = titles.size
            // Position 0 is the red-diamond page and the rest shift down by one, so tab 3 (邀请奖励)
            // opens OtherRewardFragment.newInstance(2).
            override fun createFragment(position: Int): Fragment =
                if (position == 0) RedDiamondFragment.newInstance() else OtherRewardFragment.newInstance(position - 1)
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RewardActivity::class.java))
        }
    }
}
