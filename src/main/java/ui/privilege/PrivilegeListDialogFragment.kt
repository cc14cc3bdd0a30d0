/*
 * Shows a full-width dialog, pinned to the bottom of the screen, that pages through a list of
 * privilege items with tabs, starting at a chosen index. newInstance packs the list and the start
 * index into arguments, and onAttach unpacks them. onStart resizes the window, and onViewCreated
 * wires the close button and builds the pager.
 */
package ui.privilege

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayoutMediator
import com.welvidor.natives.ivp.member.privilege.MemberPrivilegeItem
import app.core.DensityUtils
import app.databinding2.PrivilegeListBinding
import app.base.BaseDialogFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PrivilegeListDialogFragment : BaseDialogFragment() {

    companion object {
        const val privilegeListArg = "privilege_list"
        const val positionArg = "position"

        fun newInstance(list: ArrayList<MemberPrivilegeItem>, position: Int): PrivilegeListDialogFragment {
            return PrivilegeListDialogFragment().apply {
                arguments = Bundle().also {
                    it.putParcelableArrayList(privilegeListArg, list)
                    it.putInt(positionArg, position)
                }
            }
        }
    }

    private lateinit var binding: PrivilegeListBinding
    private var position = 0
    private lateinit var privilegeList: ArrayList<MemberPrivilegeItem>

    override fun onAttach(context: Context) {
        super.onAttach(context)

        requireArguments().let {
            position = it.getInt(positionArg)
            // The list argument must be present; a fragment created without newInstance fails here
            // with a null-pointer exception.
            privilegeList = it.getParcelableArrayList(privilegeListArg)!!
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return PrivilegeListBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onStart() {
        super.onStart()

        // Sizing runs here, when the dialog and its window exist. The width is set to the screen
        // width in pixels and the window is pinned to the bottom.
        dialog?.window?.let {
            val params = it.attributes
            params.width = DensityUtils.screenWidth(it.context)
            params.gravity = Gravity.BOTTOM
            it.attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEvent()
        refresh()
    }

    override fun initEvent() {
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
    }

    fun refresh() {
        bindViewPager()
    }

    fun bindViewPager() {
        binding.viewPager.apply {
            adapter = PrivilegePagerAdapter(this@PrivilegeListDialogFragment, privilegeList)
            // Passing false jumps straight to the start page without a scroll animation.
            setCurrentItem(position, false)
        }

        // attach creates one tab per pager page and keeps the selected tab and the current page in
        // sync; the empty callback sets no tab text.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { _, _ -> }
            .attach()
    }
}
