/*
 * Converts server exchange and withdraw beans into ExchangeRecordItem rows and derives each row's
 * display status from the remit status code and the retry state. The list mapping first decides
 * whether each bean is a withdraw or an exchange, because buildStatus words its success text by
 * that kind. formatAmount and amountLabel supply the matching unit and label text for display.
 */
package app.income.inject;

import androidx.compose.ui.graphics.ColorKt;

import com.welvidor.ivp.core.api.model.ExchangeAndWithdrawRecordBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class ExchangeRecordMapper {
    @NotNull
    public static final List<ExchangeRecordItem> toRecordItems(
            @NotNull List<ExchangeAndWithdrawRecordBean> list
    ) {
        // Pre-sizes the result to the input size. Rows keep input order, and an empty input gives
        // an empty list.
        List<ExchangeRecordItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (ExchangeAndWithdrawRecordBean bean : list) {
            // Bean types 0 and 15 count as withdraw; every other type is treated as an exchange.
            boolean isWithdraw = bean.getType() == 0 || bean.getType() == 15;
            items.add(
                    new ExchangeRecordItem(
                            bean.getWithdrawNo(),
                            isWithdraw,
                            bean.getRmbPrice(),
                            buildStatus(bean.getRemitStatus(), isWithdraw, bean.getRetryState()),
                            bean.getAddTime()
                    )
            );
        }
        return items;
    }

    @NotNull
    public static final ExchangeRecordStatus buildStatus(
            int remitStatus,
            boolean isWithdraw,
            int retryState
    ) {
        String typeName = isWithdraw ? "打款" : "兑换";
        // Fallback status, where mask 12 gives a black color and no re-apply. It is kept for code
        // 0, for unknown codes and for case 4 with a retry state other than 0 or 1.
        ExchangeRecordStatus status = new ExchangeRecordStatus(remitStatus, "审核中", 0L, false, 12, null);

        switch (remitStatus) {
            case 1:
                status = new ExchangeRecordStatus(remitStatus, "已审核等待打款", ColorKt.Color(0xFF3E7800L), false, 8, null);
                break;
            case 2:
                status = new ExchangeRecordStatus(remitStatus, "已拒绝打款，请与在线客服联系", ColorKt.Color(0xFFFC5471L), false, 8, null);
                break;
            case 3:
                status = new ExchangeRecordStatus(remitStatus, "打款中", 0L, false, 12, null);
                break;
            case 4:
                // Only a failed remit with retry state 0 allows re-apply; the marker constructor
                // passes true through untouched. Retry state 1 shows the resubmitted text instead.
                if (retryState == 0) {
                    status = new ExchangeRecordStatus(remitStatus, "打款失败", ColorKt.Color(0xFFFC5471L), true, null);
                } else if (retryState == 1) {
                    status = new ExchangeRecordStatus(remitStatus, "已重新发起打款申请，等待审核", ColorKt.Color(0xFF3E7800L), false, 8, null);
                }
                break;
            case 5:
                // The success text is the kind word followed by the success suffix, so withdraw
                // rows and exchange rows read differently.
                status = new ExchangeRecordStatus(remitStatus, typeName + "成功", 0L, false, 12, null);
                break;
            case 6:
                status = new ExchangeRecordStatus(remitStatus, "已拒绝部分退回", 0L, false, 12, null);
                break;
            case 0:
            default:
                break;
        }
        return status;
    }

    @NotNull
    public static final String formatAmount(int amount, boolean isWithdraw) {
        // For example, formatAmount(50, true) appends the withdraw unit to "50", while passing
        // false appends the exchange unit.
        return isWithdraw ? amount + "元" : amount + "金豆";
    }

    public static ExchangeRecordStatus buildStatus$default(int remitStatus, boolean isWithdraw, int retryState, int mask, Object marker) {
        // Default bridge in which mask bit 2 forces isWithdraw true and bit 4 forces retryState 0.
        // Mask 6 with code 4 therefore yields the re-applyable failure status.
        return buildStatus(remitStatus, (mask & 2) != 0 ? true : isWithdraw, (mask & 4) != 0 ? 0 : retryState);
    }

    @NotNull
    public static final String amountLabel(boolean isWithdraw) {
        return isWithdraw ? "提现金额" : "兑换金额";
    }
}
