/*
 * Shows one privilege item's title and description inside a fragment. newInstance puts the item
 * into the arguments under PRIVILEGE_ARG, and onAttach reads it back. The view is inflated in
 * onCreateView, filled in onViewCreated and released in onDestroyView.
 */
package fate.card

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.welvidor.ivp.core.api.model.SeekVipPrivilegeItem
import databinding.FatePrivilegeBinding

internal class FatePrivilegeFragment : Fragment() {

    private var _binding: FatePrivilegeBinding? = null

    /**
     * Throws if used outside the span from onCreateView to onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var privilege: SeekVipPrivilegeItem

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read in onAttach, before any view callback runs; it throws if the fragment was built
        // without an argument under this key.
        privilege =
            requireArguments().getParcelable<SeekVipPrivilegeItem>(PRIVILEGE_ARG)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FatePrivilegeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so a fragment kept on the back stack does not hold its destroyed view
        // hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindPrivilegeViews()
    }

    private fun bindPrivilegeViews() {
        with(binding) {
            tvTitle.text = privilege.title
            tvDesc.text = privilege.desc
        }
    }

    companion object {

        const val PRIVILEGE_ARG = "fate_privilege"

        fun newInstance(privilege: SeekVipPrivilegeItem): FatePrivilegeFragment {
            val fragment = FatePrivilegeFragment()
            // Arguments are restored when the system recreates the fragment, so the item is not
            // lost the way constructor values would be.
            fragment.arguments = bundleOf(PRIVILEGE_ARG to privilege)
            return fragment
        }
    }
}
