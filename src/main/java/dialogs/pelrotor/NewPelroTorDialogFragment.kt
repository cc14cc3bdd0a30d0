/*
 * Routed dialog whose content is drawn with Compose inside a ComposeView held by view binding. On
 * view creation it reads the view model's current page data once and, if present, renders the day
 * and week task lists with the page's date and progress meter. Week task taps go to the view
 * model, and the two navigation callbacks open another screen and then dismiss the dialog. The
 * binding exists only between onCreateView and onDestroyView, so setPageData must be called inside
 * that window.
 */
package dialogs.pelrotor

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.base.BaseDialogFragment
import app.databinding2.NewPelroTorDialogBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvidor.natives.ivp.data.pelrotor.NewPelroTorPageModel
import com.welvidor.natives.ivp.income.exchange.DiamondExchangeActivity
import com.welvidor.natives.ivp.mainpage.dialogs.pelrotor.NewPelroTorViewModel
import dagger.hilt.android.AndroidEntryPoint
import task.TaskNavigation

@Route(path = "/app/fragment/new_pelrotor")
@AndroidEntryPoint
class NewPelroTorDialogFragment : HiltNewPelroTorDialogBase() {
    private val viewModel: NewPelroTorViewModel by viewModels()
    private var _binding: NewPelroTorDialogBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, because _binding is null
     * then.
     */
    private val binding get() = _binding!!

    @SuppressLint("SetTextI18n")
    fun setPageData(page: NewPelroTorPageModel) {
        binding.composeView.apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, tying it
            // to this fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Both navigation callbacks start their target with requireContext() and then
                // dismiss; task navigation gets an empty targetId and a no-op onNavigation.
                NewPelroTorBoxInRoom(
                    dayTask = viewModel.dayTasks,
                    weekTask = viewModel.weekTasks,
                    date = page.date,
                    onWeekItemClick = { task -> viewModel.onTaskClick(task) },
                    progressMeter = page.progressMeter,
                    onNavigateToExchanger = {
                        val context = requireContext()
                        DiamondExchangeActivity.start(context)
                        dismissAllowingStateLoss()
                    },
                    onNavigateToActionHandler = {
                        val context = requireContext()
                        TaskNavigation.navigate(
                            jump = it,
                            context,
                            targetId = "",
                            onNavigation = { },
                        )
                        dismissAllowingStateLoss()
                    }
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = NewPelroTorDialogBinding.inflate(inflater, container, /*attachToParent*/ false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the value present right now is used; nothing observes pageData, so data arriving
        // later does not draw the content.
        viewModel.pageData.value?.let {
            setPageData(it)
        }
    }

    companion object {
        fun newInstance(): NewPelroTorDialogFragment = NewPelroTorDialogFragment()
    }
}
