package callfee

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogFragment
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.common.CallPriceViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows what a voice and a video call with a user cost per minute (and the free video minutes,
 * when there are), as CallPriceViewModel loads them from the server.
 */
@AndroidEntryPoint
class CallFeeDialogFragment : BaseDialogFragment() {

    private val viewModel: CallPriceViewModel by lazy {
        ViewModelProvider(this)[CallPriceViewModel::class.java]
    }

    override fun getLayoutId(): Int = R.layout.dialog_call_fee

    override fun getWindowGravity(): Int = Gravity.BOTTOM

    override fun initView(view: View) {
        val audioTip = view.findViewById<TextView>(R.id.call_fee_audio)
        val videoTip = view.findViewById<TextView>(R.id.call_fee_video)
        viewModel.audioCallTip.observe(viewLifecycleOwner) { audioTip.text = it }
        viewModel.videoCallTip.observe(viewLifecycleOwner) { videoTip.text = it }
        view.findViewById<View>(R.id.call_fee_close).setOnClickListener {
            dismissAllowingStateLoss()
        }
        viewModel.refreshPrices(arguments?.getInt(ARG_USER_ID) ?: 0, true)
    }

    companion object {
        private const val ARG_USER_ID = "userId"

        fun newInstance(userId: Int): CallFeeDialogFragment = CallFeeDialogFragment().apply {
            arguments = Bundle().apply { putInt(ARG_USER_ID, userId) }
        }
    }
}
