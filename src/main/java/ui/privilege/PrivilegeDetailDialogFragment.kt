/*
 * Shows the title, description and image of one privilege item, which newInstance stores as a
 * parcelable argument. onAttach reads the item back, onCreateView keeps the binding, and
 * onViewCreated copies the item's fields into the views.
 */
package ui.privilege

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welvidor.natives.ivp.member.privilege.MemberPrivilegeItem
import app.databinding2.PrivilegeDetailBinding
import com.trello.rxlifecycle3.components.support.RxFragment

class PrivilegeDetailDialogFragment : RxFragment() {

    companion object {
        const val privilegeDetailArg = "privilege_detail"

        fun newInstance(detailItem: MemberPrivilegeItem): PrivilegeDetailDialogFragment {
            return PrivilegeDetailDialogFragment().apply {
                arguments = Bundle().also {
                    it.putParcelable(privilegeDetailArg, detailItem)
                }
            }
        }
    }

    /**
     * Set in onCreateView; bindDetail throws if it runs before that.
     */
    private lateinit var binding: PrivilegeDetailBinding
    private var detailItem: MemberPrivilegeItem? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is null when there are no arguments or no item under the key; bindDetail then
        // leaves the views untouched.
        detailItem = arguments?.getParcelable(privilegeDetailArg)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return PrivilegeDetailBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindDetail()
    }

    fun bindDetail() {
        detailItem?.let {
            binding.title.text = it.title
            binding.description.text = it.displayDesc
            // detailImg is used as a drawable resource id.
            binding.image.setImageResource(it.detailImg)
        }
    }
}
