package loginoption

import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * The fragment component's LoginOptionFragment (np.FragmentInjector), which injects nothing into it.
 * Nothing in the tree shows it.
 */
@AndroidEntryPoint
class LoginOptionFragment : Fragment()
