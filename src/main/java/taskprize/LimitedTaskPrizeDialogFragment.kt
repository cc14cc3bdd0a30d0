/*
 * Holds one field for Hilt to fill during attach; being lateinit, reading it before then throws
 * UninitializedPropertyAccessException.
 */
package taskprize

import androidx.fragment.app.DialogFragment
import dagger.hilt.android.AndroidEntryPoint
import gift.store.SocialGiftRepository
import javax.inject.Inject

/**
 * The fragment component's LimitedTaskPrizeDialogFragment (zq.FragmentInjector): it holds the field
 * that LimitedTaskPrizeDialogFragment_MembersInjector sets. A limited task's prize shows in
 * task.limit.AwardDialogFragment.
 */
@AndroidEntryPoint
class LimitedTaskPrizeDialogFragment : DialogFragment() {

    @Inject
    lateinit var socialGiftRepository: SocialGiftRepository
}
