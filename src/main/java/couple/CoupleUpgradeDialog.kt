/*
 * Shows a centred dialog whose text is couple_upgrade_level formatted with a level taken from the
 * fragment arguments. The dialog closes when the OK view is tapped. newInstance is the way to
 * supply that level, because initView reads it back from the arguments.
 */
package couple

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.base.BaseDialogFragment
import app.ivp.LoginStateManager
import com.welvidor.natives.ivp.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Tells the user, during a call, that the couple level with the peer has gone up to the level
 * it was made for.
 */
@AndroidEntryPoint
class CoupleUpgradeDialog : BaseDialogFragment() {

    @Inject
    lateinit var loginManager: LoginStateManager

    override fun getLayoutId(): Int = R.layout.dialog_couple_upgrade

    override fun getWindowGravity(): Int = Gravity.CENTER

    override fun initView(view: View) {
        // Without arguments the level falls back to 0 instead of failing.
        val level = arguments?.getInt(ARG_LEVEL) ?: 0
        view.findViewById<TextView>(R.id.couple_level).text =
            getString(R.string.couple_upgrade_level, level)
        view.findViewById<View>(R.id.couple_upgrade_ok).setOnClickListener {
            // Dismisses even after the host's state was saved, where a plain dismiss would throw.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        private const val ARG_LEVEL = "level"

        /**
         * The level is kept in the arguments Bundle, which the framework restores when the dialog
         * is recreated.
         */
        fun newInstance(level: Int): CoupleUpgradeDialog = CoupleUpgradeDialog().apply {
            arguments = Bundle().apply { putInt(ARG_LEVEL, level) }
        }
    }
}
