/*
 * Shows a dialog whose close button reports to an optional listener and which does not close on a
 * touch outside it. Callers build it with create, pass a CloseListener to setListener, then show
 * it; the listener is held only in a field, so a recreated fragment has none until setListener is
 * called again.
 */
package app.callback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseDialogFragment
import app.databinding2.DialogBinding

class CloseableDialogFragment : BaseDialogFragment() {
    /**
     * Assigned in onCreateView and first read in onViewCreated, so that order must hold.
     */
    private lateinit var binding: DialogBinding
    private var listener: CloseListener? = null

    fun setListener(listener: CloseListener) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.setCanceledOnTouchOutside(false)
        binding = DialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A click before setListener does nothing, because the safe call skips a null listener.
        binding.closeButton.setOnClickListener { listener?.onClose() }
    }

    interface CloseListener {
        fun onClose()
    }

    companion object {
        fun create(): CloseableDialogFragment {
            return CloseableDialogFragment()
        }
    }
}
