/*
 * Drives a screen that combines a daily sign-in, a free-call claim and a recharge task list, each
 * fed by LiveData from two view models. onViewCreated builds the task list, subscribes the
 * observers, wires the sign-in button and then requests sign-in info, and onResume reloads the
 * recharge tasks every time the fragment resumes. Each observer updates its button and one of
 * three availability flags. refreshParentState ORs those flags and tells an enclosing
 * DailyTaskDialogFragment whether to show its indicator. The free-call click listener is bound
 * only after sign-in info arrives.
 */
package task

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.core.Logger2
import app.core.ToastUtil
import app.core.isIndexOutOfBounds
import app.core.noFastClick
import app.core2.BalanceHelper
import com.welvidor.ivp.core.api.model.RechargeTaskItem
import com.welvidor.natives.ivp.task.signin.SignInViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSignInBinding
import recharge.RechargeTaskAdapter
import recharge.RechargeTaskDialogs
import recharge.RechargeTaskViewModel
import signin.DailyReward
import signin.SignInAdapter

@AndroidEntryPoint
class SignInFragment : BaseFragment() {

    companion object {
        fun newInstance(): SignInFragment = SignInFragment()
    }

    private var _binding: FragmentSignInBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val signInViewModel by viewModels<SignInViewModel>()
    /**
     * Used directly as the list position that refreshSignInItem marks as signed once sign-in
     * completes.
     */
    private var signInDay: Int = 0
    /**
     * Decides whether the free-call button claims minutes or opens the member page.
     */
    private var freeCallEnabled: Boolean = false

    private lateinit var signInAdapter: SignInAdapter
    private val taskViewModel by viewModels<RechargeTaskViewModel>()
    private lateinit var rechargeTaskAdapter: RechargeTaskAdapter

    /**
     * These three flags are combined in refreshParentState. Each one is written by a different
     * observer, so the parent sees the latest value of each.
     */
    private var signInAvailable: Boolean = false
    private var obtainFreeCallAvailable: Boolean = false
    private var obtainRechargeAwardAvailable: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSignInBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume rather than once, so task and award states are reloaded whenever
        // the fragment becomes active again.
        taskViewModel.loadRechargeTask()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before observeViewModel, because the rechargeTask observer calls replaceAll on
        // this lateinit adapter.
        initRechargeTaskList()
        observeViewModel()
        initEvent()
        signInViewModel.loadSignInInfo()
    }

    override fun initEvent() {
        binding.signInButton.setOnClickListener { signIn(it) }
    }

    private fun bindObtainFreeCallButtonListener() {
        binding.obtainFreeCallButton.setOnClickListener { obtainFreeCallOrGoMemberPage(it) }
    }

    private fun setupSignInList(data: ArrayList<DailyReward>) {
        signInAdapter = SignInAdapter(data).also {
            binding.signInList.adapter = it
        }
    }

    private fun signIn(v: View) {
        v.noFastClick {
            signInViewModel.signIn()
        }
    }

    private fun obtainFreeCallOrGoMemberPage(v: View) {
        v.noFastClick {
            if (freeCallEnabled) {
                signInViewModel.claimFreeMinute()
            } else {
                // Reached only when freeCallEnabled is false from the last sign-in info.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/activity/member").navigation()
            }
        }
    }

    private fun observeViewModel() {
        signInViewModel.signInInfoLiveData.observe(viewLifecycleOwner) {
            signInDay = it.getSignInDay()
            freeCallEnabled = it.getFreeCallEnabled()
            // Enabled unconditionally here. canSignInLiveData can then disable it, so the final
            // state depends on which emission arrives last.
            binding.signInButton.isEnabled = true
            // Each emission builds a new adapter and replaces the list. signInDoneLiveData must
            // not deliver true before this has run, since refreshSignInItem reads the lateinit
            // adapter.
            setupSignInList(it.getRewardList())
            bindObtainFreeCallButtonListener()
        }

        signInViewModel.canSignInLiveData.observe(viewLifecycleOwner) {
            updateSignInButton(it)
        }

        signInViewModel.signInDoneLiveData.observe(viewLifecycleOwner) {
            if (it) {
                refreshSignInItem()
            }
        }

        signInViewModel.freeGainAvailableLiveData.observe(viewLifecycleOwner) {
            updateObtainFreeCallButton(it)
        }

        signInViewModel.freeMinuteClaimableLiveData.observe(viewLifecycleOwner) {
            if (it) {
                ToastUtil.showShortToast("领取成功")
                // Disabling the button after a successful claim also clears
                // obtainFreeCallAvailable through updateObtainFreeCallButton.
                updateObtainFreeCallButton(false)
            }
        }


        taskViewModel.rechargeTask.observe(viewLifecycleOwner) {
            // a finished task whose award has not been received yet
            obtainRechargeAwardAvailable = it.taskList.any { item ->
                item.finishState == 1 &&
                        item.receiveState == 0 &&
                        item.awardInfo != null
            }
            refreshParentState()
            rechargeTaskAdapter.replaceAll(it.taskList)
            // receiveDayNum - 1 turns a day count into a list index. For example, 3 checks
            // taskList[2], while 0 gives -1, which is out of bounds and yields false.
            setRechargeActionButton(
                it.receiveDayNum,
                it.roundId,
                isRechargeAwardAvailable(it.taskList, it.receiveDayNum - 1)
            )
        }
    }

    private fun updateSignInButton(isEnabled: Boolean) {
        binding.signInButton.apply {
            this.isEnabled = isEnabled
            text = if (isEnabled) {
                "签到"
            } else {
                "已签到"
            }
        }
        signInAvailable = isEnabled
        refreshParentState()
    }

    private fun updateObtainFreeCallButton(isEnabled: Boolean) {
        binding.obtainFreeCallButton.apply {
            this.isEnabled = isEnabled
            text = if (isEnabled) {
                "领取"
            } else {
                "已领取"
            }
        }
        // True only when the button is enabled and free calls are on. For example, isEnabled true
        // with freeCallEnabled false gives false, because the button would navigate rather than
        // claim.
        obtainFreeCallAvailable = isEnabled && freeCallEnabled
        refreshParentState()
    }

    private fun setRechargeActionButton(receiveDayNum: Int, roundId: String, isAuditAward: Boolean) {
        val actionButton = binding.rechargeActionButton
        // A positive receiveDayNum switches the button to claiming and shows the hint. Zero or
        // negative makes it open recharge instead.
        if (receiveDayNum > 0) {
            actionButton.text = "领取"
            bindObtainRechargeListener(receiveDayNum, roundId, isAuditAward)
            binding.obtainAwardHint.visibility = View.VISIBLE
        } else {
            actionButton.text = "去充值"
            actionButton.setOnClickListener { v ->
                v.noFastClick {
                    BalanceHelper.goRecharge()
                }
            }
            binding.obtainAwardHint.visibility = View.GONE
        }
    }

    private fun bindObtainRechargeListener(
        receiveDayNum: Int,
        roundId: String,
        isAuditAward: Boolean
    ) {
        binding.rechargeActionButton.setOnClickListener { v ->
            v.noFastClick {
                // The day, round and award flag are captured when the listener is bound, so a
                // click sends the values from the latest task emission.
                taskViewModel.claimReward(receiveDayNum, roundId, isAuditAward)
            }
        }
    }

    private fun refreshSignInItem() {
        val index = signInDay
        // Skips the update when signInDay is beyond the reward list. For example, signInDay 7 with
        // seven items is out of bounds.
        if (signInAdapter.getData().isIndexOutOfBounds(index)) {
            return
        }
        signInAdapter.getData()[index].setSigned(true)
        signInAdapter.notifyItemChanged(index)
    }

    private fun initRechargeTaskList() {
        // The adapter starts with null data, and tapping an item opens a dialog for that position.
        rechargeTaskAdapter = RechargeTaskAdapter(null) { position ->
            RechargeTaskDialogs.show(childFragmentManager, position)
        }
        binding.rechargeTaskList.adapter = rechargeTaskAdapter
    }

    private fun isRechargeAwardAvailable(
        taskList: List<RechargeTaskItem>,
        bubbleIndex: Int
    ): Boolean {
        if (taskList.isIndexOutOfBounds(bubbleIndex)) return false
        // A missing award yields false. Only awardType 1 yields true, and that value is passed to
        // claimReward as isAuditAward.
        val awardInfo = taskList[bubbleIndex].awardInfo ?: return false
        return awardInfo.awardType == 1
    }

    private fun refreshParentState() {
        Logger2.i("signInAvailable: $signInAvailable, obtainFreeCallAvailable: $obtainFreeCallAvailable, obtainRechargeAwardAvailable: $obtainRechargeAwardAvailable")
        val isHasPoint =
            signInAvailable || obtainFreeCallAvailable || obtainRechargeAwardAvailable
        (parentFragment as? DailyTaskDialogFragment)?.updateWelfarePoint(isHasPoint)
    }
}
