package loginform

import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * The fragment component's LoginFormFragment (pn.FragmentInjector), which injects nothing into it.
 * Nothing in the tree shows it.
 */
@AndroidEntryPoint
class LoginFormFragment : Fragment()
