package verification

import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * The fragment component's VerificationCodeFragment (ln.FragmentInjector), which injects nothing
 * into it. Nothing in the tree shows it.
 */
@AndroidEntryPoint
class VerificationCodeFragment : Fragment()
