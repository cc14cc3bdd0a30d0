/*
 * Shows a call invitation by placing InviteCallFragment, built from the intent's call info, into
 * the fragment container. Without call info the screen closes at once. After a recreation the
 * fragment manager restores the existing fragment, so a new one is added only on first creation.
 */
package com.welvidor.natives.ivp.audio.invite

import android.os.Bundle
import app.nortaro.BaseCallActivity
import app.shared.RoutePaths
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvidor.ivp.core.data.AudioCallInfo
import com.welvidor.natives.ivp.R
import dagger.hilt.android.AndroidEntryPoint

/** The invitation screen of a call (the intent's "CALL_INFO"): it hosts InviteCallFragment. */
@Route(path = RoutePaths.INVITE_CALL)
@AndroidEntryPoint
class InviteCallActivity : BaseCallActivity() {

    override fun setContentViewByBinding() {
        setContentView(R.layout.activity_invite_call)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val info = intent.getParcelableExtra<AudioCallInfo>("CALL_INFO")
        if (info == null) {
            finish()
            return
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, InviteCallFragment.newInstance(info))
                .commit()
        }
    }
}
