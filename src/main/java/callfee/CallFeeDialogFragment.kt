package callfee

import androidx.fragment.app.DialogFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * The fragment component's CallFeeDialogFragment (app.hintdialogs.FragmentInjector), which injects
 * nothing into it. Nothing in the tree shows it.
 */
@AndroidEntryPoint
class CallFeeDialogFragment : DialogFragment()
