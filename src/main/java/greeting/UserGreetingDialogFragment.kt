/*
 * Shows a dialog listing users with avatar, nickname and checkbox, takes a typed message and sends
 * it to the ticked users through GreetingViewModel. greetingList fills GreetingAdapter, whose
 * checkboxes write each item's checked flag, and submitGreeting later collects the userIds of the
 * checked items. The dialog closes from the close button or when greetingSuccessEvent delivers
 * true.
 */
package greeting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.viewModels
import app.base.BaseDialogFragment
import app.base2.ItemViewHolder
import app.base2.SimpleListAdapter
import app.core.Logger2
import app.core.ToastUtil
import app.core.ViewUtils
import databinding.DialogGreetingBinding
import com.welvidor.ivp.core.api.model.ChooseGreetingBean
import com.welvidor.rongim.R
import com.welvidor.rongim.greeting.GreetingViewModel
import app.image.ImageLoader
import dagger.hilt.android.AndroidEntryPoint

/**
 * Injection itself runs through HiltGreetingDialogBase's onAttach overloads.
 */
@AndroidEntryPoint
class UserGreetingDialogFragment : HiltGreetingDialogBase() {
    companion object {
        /**
         * No arguments are set, so the dialog needs no Bundle.
         */
        fun newInstance() = UserGreetingDialogFragment()
    }

    private lateinit var binding: DialogGreetingBinding

    /**
     * Created lazily on first access, through the base class's Hilt factory, and scoped to this
     * fragment.
     */
    private val viewModel by viewModels<GreetingViewModel>()

    private lateinit var adapter: GreetingAdapter

    /**
     * Starts empty; rows appear only after replaceAll.
     */
    inner class GreetingAdapter(list: List<ChooseGreetingBean> = ArrayList()) :
        SimpleListAdapter<ChooseGreetingBean>(list) {
        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_host_greeting
        }

        override fun bindItem(holder: ItemViewHolder, position: Int, item: ChooseGreetingBean) {
            Logger2.i(item.toString())
            val avatar = holder.getImageView(R.id.item_greeting_avatar)
            val select = holder.getView(R.id.item_greeting_select) as CheckBox
            val nickname = holder.getTextView(R.id.item_greeting_nickname)

            ViewUtils.expandTouchArea(select, 30)
            ImageLoader.loadImage(avatar.context, avatar, item.avatar)

            // Clearing the listener first matters: a recycled holder still carries the previous
            // item's listener, and setting isChecked would otherwise write this row's state into
            // that other item.
            select.setOnCheckedChangeListener(null)
            select.isChecked = item.checked
            nickname.text = item.nickname

            // The checkbox writes straight into the bean; submitGreeting later reads these flags
            // to collect user IDs.
            select.setOnCheckedChangeListener { _, vie ->
                item.checked = vie
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container; the dialog hosts the root view itself.
        binding = DialogGreetingBinding.inflate(inflater)

        // Back press and outside taps never dismiss the dialog; only the close button or a
        // successful send does.
        isCancelable = false

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData delivers only once the view lifecycle is started, by which point setupViews has
        // assigned adapter.
        observeViewModel()
        setupViews()
        initClickEvent()

        // The first load uses the default refresh argument, while the refresh button passes 1.
        viewModel.requestGreetingList()
    }

    private fun initClickEvent() {
        binding.itemGreetingRefresh.setOnClickListener(::onRefreshClick)
        binding.itemGreetingSubmit.setOnClickListener(::onSubmitClick)
        binding.itemGreetingClose.setOnClickListener(::onCloseClick)
    }

    private fun onRefreshClick(view: View) {
        viewModel.requestGreetingList(refresh = 1)
    }

    private fun onSubmitClick(view: View) {
        submitGreeting()
    }

    private fun onCloseClick(view: View) {
        // The state-loss variant avoids an IllegalStateException if this runs after the state has
        // been saved.
        dismissAllowingStateLoss()
    }


    private fun observeViewModel() {
        // Each emission replaces the whole list, so the ticks shown come from the new items'
        // checked flags.
        viewModel.greetingList.observe(viewLifecycleOwner) {
            adapter.replaceAll(it)
        }
        viewModel.greetingSuccessEvent.observe(viewLifecycleOwner) {
            // A null or false result keeps the dialog open.
            if (it.getContentIfNotHandled() == true) dismissAllowingStateLoss()
        }
    }

    private fun setupRecyclerView() {
        adapter = GreetingAdapter()
        // No item animations run when replaceAll swaps the whole list.
        binding.itemGreetingList.itemAnimator = null
        binding.itemGreetingList.adapter = adapter

    }

    private fun setupViews() {
        setupRecyclerView()
        ViewUtils.expandTouchArea(binding.itemGreetingClose, 40)
    }

    private fun submitGreeting() {
        // Trimming first means whitespace-only input shows the toast and sends nothing.
        val message = binding.itemGreetingMessage.text.trim().toString()
        if (message.isEmpty()) {
            ToastUtil.showShortToast("输入内容不能为空")
            return
        }

        // If nothing is checked, an empty list is still passed to sendGreeting.
        val userIds = ArrayList<String>()
        // Collects ids in the adapter's order. Example: with three items where the second and
        // third are ticked, the list holds those two userIds, second first.
        adapter.getData().forEach {
            if (it.checked) {
                userIds.add(it.userId)
            }
        }

        // The ArrayList of ids goes to the view model as is, not joined into a string.
        viewModel.sendGreeting(message, userIds)
    }


}
