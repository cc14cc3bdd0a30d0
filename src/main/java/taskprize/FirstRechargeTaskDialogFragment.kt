package taskprize

import androidx.fragment.app.DialogFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * The fragment component's FirstRechargeTaskDialogFragment (recharge.FragmentInjector), which injects
 * nothing into it. The recharge task shows on the welfare tab (task.SignInFragment).
 */
@AndroidEntryPoint
class FirstRechargeTaskDialogFragment : DialogFragment()
