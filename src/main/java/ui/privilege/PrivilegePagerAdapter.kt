/*
 * A ViewPager2 adapter that hosts one detail fragment for each privilege in the given list, in
 * list order.
 */
package ui.privilege

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welvidor.natives.ivp.member.privilege.MemberPrivilegeItem

/** One page per privilege, each showing that privilege's detail. */
class PrivilegePagerAdapter(
    fragment: Fragment,
    private val privileges: List<MemberPrivilegeItem>,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = privileges.size

    /**
     * ViewPager2 passes a position within 0 until the list size, so this index stays in range.
     */
    override fun createFragment(position: Int): Fragment =
        PrivilegeDetailDialogFragment.newInstance(privileges[position])
}
