/*
 * Shows the user's charm from CharmViewModel: avatar, name, level, and a bar of progress toward
 * the next level. Everything is redrawn on each update the LiveData delivers.
 */
package com.welvidor.natives.ivp.mainpage.charge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.charm.CharmViewModel
import com.bumptech.glide.Glide
import com.welvidor.natives.ivp.R

/** The user's charm: level, charm value and what the next level needs (the prices a host may set follow it). */
class CharmActivity : BaseActivity() {

    override fun setContentViewByBinding() {
        setContentView(R.layout.activity_charm)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is kept per activity across configuration changes. The observer follows
        // this activity's lifecycle, so updates stop once the activity is destroyed.
        val viewModel = ViewModelProvider(this)[CharmViewModel::class.java]
        viewModel.charmLiveData.observe(this) { charm ->
            Glide.with(this).load(charm.avatar).into(findViewById<ImageView>(R.id.charm_avatar))
            findViewById<TextView>(R.id.charm_nickname).text = charm.nickname
            findViewById<TextView>(R.id.charm_level).text = getString(R.string.charm_level, charm.currentLevel)
            val progress = findViewById<ProgressBar>(R.id.charm_progress)
            // The bar runs from 0 to the next level's charm value. For example, a current value of
            // 300 out of 500 fills it to 60 percent.
            progress.max = charm.nextLevelCharmValue
            progress.progress = charm.currentCharmValue
            findViewById<TextView>(R.id.charm_value).text =
                getString(R.string.charm_value, charm.currentCharmValue, charm.nextLevelCharmValue, charm.nextLevel)
        }
    }

    companion object {
        /**
         * Opens the screen with no extras; everything shown comes from the view model.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, CharmActivity::class.java))
        }
    }
}
