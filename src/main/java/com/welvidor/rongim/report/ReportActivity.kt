/*
 * Builds one radio button per entry of REASONS at runtime. On submit it maps the checked button
 * back to a report type and calls ReportService.reportUser with the target id from the intent. The
 * target id is read as an Int extra and sent as its string form; a missing extra reads as 0.
 */
package com.welvidor.rongim.report

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import app.core.ToastUtil
import app.user.ReportService
import com.welvidor.natives.ivp.R
import databinding.ActivityReportBinding

/**
 * Reports a user: the user picks a reason and sends it (ReportService); the page closes once the
 * report is taken.
 */
class ReportActivity : AppCompatActivity() {

    private lateinit var binding: ActivityReportBinding

    private val reportService = ReportService()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val targetId = intent.getIntExtra(EXTRA_USER_ID, 0)
        // One choice per reason; its index is the report type ReportService sends.
        REASONS.forEachIndexed { index, reason ->
            binding.reportReasons.addView(RadioButton(this).apply {
                // Ids start at 1 because checkedRadioButtonId is -1 when nothing is checked; index
                // 2 gets id 3 and is sent as type 2.
                id = index + 1
                text = reason
            })
        }
        binding.reportBack.setOnClickListener { finish() }
        binding.reportSubmit.setOnClickListener {
            val checked = binding.reportReasons.checkedRadioButtonId
            // Catches -1, meaning no choice, as well as any other non-positive id.
            if (checked <= 0) {
                ToastUtil.showResToast(R.string.report_choose_reason)
                return@setOnClickListener
            }
            // Disabled before the request, so repeated taps send only one report.
            binding.reportSubmit.isEnabled = false
            // checked - 1 undoes the +1 given to the ids; the page closes only when the callback
            // is invoked.
            reportService.reportUser(targetId.toString(), checked - 1) {
                finish()
            }
        }
    }

    companion object {
        const val EXTRA_USER_ID = "user_id"

        /** The reasons in the order of their report types (0 to 4). */
        val REASONS = listOf("色情低俗", "骚扰辱骂", "广告诈骗", "政治敏感", "其他")

        /**
         * JvmStatic lets Java callers call ReportActivity.start directly.
         */
        @JvmStatic
        fun start(context: Context, userId: Int) {
            context.startActivity(Intent(context, ReportActivity::class.java).putExtra(EXTRA_USER_ID, userId))
        }
    }
}
