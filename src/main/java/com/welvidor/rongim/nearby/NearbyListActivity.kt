/*
 * Hosts the nearby-users screen. The start helper launches it, and onCreate places a new
 * NearbyFragment in the nearby_container view.
 */
package com.welvidor.rongim.nearby

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.BaseRechargeActivity
import com.welvidor.rongim.R

class NearbyListActivity : BaseRechargeActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, NearbyListActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_nearby_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showNearbyFragment()
    }

    private fun showNearbyFragment() {
        val fragment = NearbyFragment.create()
        // replace removes any fragment already in the container before adding this one.
        supportFragmentManager.beginTransaction().replace(R.id.nearby_container, fragment).commit()
    }

}
