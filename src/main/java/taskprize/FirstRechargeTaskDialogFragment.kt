package taskprize

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.base.BaseDialogFragment
import app.core2.BalanceHelper
import com.welvidor.ivp.core.api.model.RechargeTaskResponse
import com.welvidor.natives.ivp.R
import dagger.hilt.android.AndroidEntryPoint
import recharge.RechargeTaskViewModel

/**
 * The recharge task as a dialog: one line a day (done or not, award taken or not), then either
 * the claim of the day the server says is due or a way to the recharge page.
 */
@AndroidEntryPoint
class FirstRechargeTaskDialogFragment : BaseDialogFragment() {

    private val viewModel: RechargeTaskViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.dialog_first_recharge_task

    override fun initView(view: View) {
        view.findViewById<View>(R.id.btn_close).setOnClickListener { dismissAllowingStateLoss() }
        viewModel.rechargeTask.observe(viewLifecycleOwner) { bindTask(view, it) }
        viewModel.loadRechargeTask()
    }

    private fun bindTask(view: View, task: RechargeTaskResponse) {
        val days = view.findViewById<LinearLayout>(R.id.task_days)
        days.removeAllViews()
        task.taskList.forEachIndexed { index, item ->
            val state = when {
                item.receiveState == 1 -> "已领取"
                item.finishState == 1 -> "已完成"
                else -> "未完成"
            }
            days.addView(TextView(view.context).apply {
                text = "第${index + 1}天  $state"
                setTextColor(0xFF333333.toInt())
                setPadding(0, 8, 0, 8)
            })
        }
        val action = view.findViewById<TextView>(R.id.btn_action)
        // A positive receiveDayNum is the (one-based) day whose award can be claimed now.
        if (task.receiveDayNum > 0) {
            action.text = "领取"
            val award = task.taskList.getOrNull(task.receiveDayNum - 1)?.awardInfo
            action.setOnClickListener {
                viewModel.claimReward(task.receiveDayNum, task.roundId, award?.awardType == 1)
            }
        } else {
            action.text = "去充值"
            action.setOnClickListener {
                BalanceHelper.goRecharge()
                dismissAllowingStateLoss()
            }
        }
    }
}
