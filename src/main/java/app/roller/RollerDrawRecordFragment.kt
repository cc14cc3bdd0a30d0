/*
 * Bottom-anchored dialog that lists the user's draw records. onCreateView inflates the binding,
 * and onViewCreated wires the close button, attaches the adapter, subscribes to the view model's
 * record list and then asks it to load. Each list the view model publishes replaces the adapter's
 * contents. onStart sizes the dialog window each time it starts.
 */
package app.roller

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.base.BaseDialogFragment
import app.core.DensityUtils
import app.core.ViewUtils
import app.databinding.DialogRollerDrawBinding
import com.welvidor.natives.ivp.sdk.R

/**
 * 中奖记录
 */
class RollerDrawRecordFragment : BaseDialogFragment() {

    private var _binding: DialogRollerDrawBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since the binding exists only
     * while the view does.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment, so the same view model and its last record list are kept across
     * view recreation.
     */
    private val viewModel by viewModels<RollerDrawViewModel>()
    private lateinit var recordAdapter: RollerDrawRecordAdapter

    companion object {
        /** Shows the user's own draw records. */
        fun show(fragmentManager: FragmentManager) {
            create().show(fragmentManager, null)
        }

        fun create(): RollerDrawRecordFragment {
            return RollerDrawRecordFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogRollerDrawBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val attributes = window.attributes
            attributes.width = DensityUtils.screenWidth(window.context)
            // The fixed height comes from a dimension resource, truncated to whole pixels by
            // toInt.
            attributes.height = resources.getDimension(R.dimen.newer_7day_dialog_height).toInt()
            attributes.gravity = Gravity.BOTTOM
            window.attributes = attributes
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.expandClickArea(binding.close)
        binding.close.setOnClickListener { onCloseClick(it) }

        initRecordAdapter()
        // Observation is bound to viewLifecycleOwner, so updates stop at onDestroyView, before the
        // adapter's views would be left without a binding.
        observeRecords()
        viewModel.loadRecords()
    }

    private fun onCloseClick(view: View) {
        // Allowing state loss lets the dialog close even when the click arrives after its state
        // was saved.
        dismissAllowingStateLoss()
    }

    private fun initRecordAdapter() {
        recordAdapter = RollerDrawRecordAdapter()
        binding.recyclerView.adapter = recordAdapter
    }

    private fun observeRecords() {
        viewModel.records.observe(viewLifecycleOwner) { logList ->
            recordAdapter.replaceAll(logList)
        }
    }
}
