package fate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.core.ClickUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.mainpage.fate.FateModel
import com.welvidor.natives.ivp.mainpage.fate.FateViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 寻缘 tab: the fate card's remaining days and today's receive and send counts, and the entry to
 * the fate search screen. The last fetched state shows at once, then the fresh one.
 */
@AndroidEntryPoint
class FateFragment : Fragment() {

    @Inject
    lateinit var localDataSource: FateInfoInMemoryDataSource

    private val viewModel: FateViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_fate, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.fate_search_button).setOnClickListener {
            ClickUtils.noFastClick(it) {
                ARouter.getInstance().build("/app/activity/search_fate").navigation(requireContext())
            }
        }
        viewModel.fateModel.observe(viewLifecycleOwner) { showFateModel(view, it) }
        viewModel.updateFateModel(localDataSource.fateInfo)
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadFateInfo()
    }

    private fun showFateModel(view: View, model: FateModel) {
        view.findViewById<TextView>(R.id.fate_card_days).text =
            getString(R.string.fate_card_days, model.fateCardRemainDay)
        view.findViewById<TextView>(R.id.fate_remain_counts).text =
            getString(R.string.fate_remain_counts, model.remainReceiveNum, model.remainSendNum)
    }

    companion object {
        fun newInstance() = FateFragment()
    }
}
