/*
 * Shows the limited-task awards passed in the arguments and hands the receive tap to a callback.
 * The award list and the cancelable flag travel in the argument bundle, while the callback is kept
 * only in a field, so it must be set on the instance that is shown. The view binding lives from
 * onCreateView to onDestroyView.
 */
package task.limit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseDialogFragment
import app.core.ClickUtils
import com.welvidor.ivp.core.api.model.LimitedTaskAward
import databinding.DialogAwardBinding
import task.limit.LimitedTaskDialogKt.showLimitedTaskDialog

/** The awards of a finished limited task; the receive button hands the claim to the host. */
class AwardDialog : BaseDialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; every !! below relies on that window.
     */
    private var binding: DialogAwardBinding? = null
    private var onReceive: (() -> Unit)? = null

    fun setOnReceiveCallback(callback: () -> Unit) {
        onReceive = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate from the arguments newInstance wrote; requireArguments throws if the
        // dialog was made without them.
        isCancelable = requireArguments().getBoolean(KEY_CANCELABLE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogAwardBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing list falls back to empty, so the dialog shows no awards instead of failing.
        val awards = requireArguments().getParcelableArrayList<LimitedTaskAward>(KEY_AWARDS) ?: arrayListOf()
        // false: the awards here are shown without the received mark.
        val adapter = AwardListAdapter(awards, false)
        // Tapping an award opens its detail dialog on top of this one.
        adapter.setOnItemClickListener { _, position ->
            showLimitedTaskDialog(childFragmentManager, adapter.data[position])
        }
        // The detail dialogs go on childFragmentManager, so they belong to this dialog and are
        // removed along with it.
        binding!!.rvAward.adapter = adapter
        // dismissAllowingStateLoss closes the dialog even after the host has saved its state,
        // where dismiss() would throw.
        binding!!.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        binding!!.btnReceive.setOnClickListener {
            ClickUtils.noFastClick(it) {
                // The callback runs before the dismissal; if none was set, the tap only dismisses.
                onReceive?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the dead view tree is not held while the fragment object lives on.
        binding = null
    }

    companion object {
        private const val KEY_CANCELABLE = "cancelable"
        private const val KEY_AWARDS = "awards"

        fun newInstance(cancelable: Boolean, awards: ArrayList<LimitedTaskAward>): AwardDialog {
            return AwardDialog().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_CANCELABLE, cancelable)
                    putParcelableArrayList(KEY_AWARDS, awards)
                }
            }
        }
    }
}
