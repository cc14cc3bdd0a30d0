/*
 * Declares the field that Hilt fills when the fragment attaches, through fate.FragmentInjector and
 * FateFragment_MembersInjector.
 */
package fate

import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The fragment component's FateFragment (fate.FragmentInjector): it holds the field that
 * FateFragment_MembersInjector sets. Nothing in the tree shows it.
 */
@AndroidEntryPoint
class FateFragment : Fragment() {

    /**
     * This is lateinit, so reading it before injection throws.
     */
    @Inject
    lateinit var localDataSource: FateInfoInMemoryDataSource
}
