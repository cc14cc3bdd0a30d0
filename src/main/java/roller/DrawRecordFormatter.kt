/*
 * The nickname and award fill a fixed sentence: nickname A and award B give 恭喜 A 抽中 B.
 */
package roller

import com.welvidor.ivp.core.api.model.RollerDrawRecord

/** The marquee line of one winner's draw. */
object DrawRecordFormatter {
    fun format(record: RollerDrawRecord): String = "恭喜 ${record.nickName} 抽中 ${record.awardName}"
}
