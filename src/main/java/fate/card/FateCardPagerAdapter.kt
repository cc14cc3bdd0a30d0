/*
 * Feeds ViewPager2 one FatePrivilegeFragment per privilege.
 */
package fate.card

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welvidor.ivp.core.api.model.SeekVipPrivilegeItem

/** One page per privilege of the fate card. */
class FateCardPagerAdapter(
    fragment: Fragment,
    private val privileges: List<SeekVipPrivilegeItem>,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = privileges.size

    /**
     * Positions run from 0 to size minus 1, so the index is always in range; an empty list gives
     * no pages and no calls here.
     */
    override fun createFragment(position: Int): Fragment =
        FatePrivilegeFragment.newInstance(privileges[position])
}
