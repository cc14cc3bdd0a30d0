/*
 * Turns a task response into the page model PelroTorStore shows, and formats money values derived
 * by dividing awards or diamonds by a rate. toTaskPage drops the page when withdrawal is done, the
 * list is empty or every task is claimed. Otherwise it picks one current task and converts each
 * award to cash with cashRatio. defaultTaskPage runs the same conversion over a built-in JSON
 * sample. The status helpers read 1 as done but unclaimed and 2 as claimed, and PelroTorStore uses
 * them too.
 */
package app.pelrotor;

import com.welvidor.ivp.core.api.model.NewPelroTorBean;
import com.welvidor.ivp.core.api.model.NewPelroTorResponse;
import com.welvidor.natives.ivp.common.bean.HttpResult;
import com.welvidor.natives.ivp.data.pelrotor.NewPelroTorItemModel;
import com.welvidor.natives.ivp.data.pelrotor.NewPelroTorPageModel;
import com.welvidor.natives.ivp.data.income.IncomeModel;

import app.core.JsonUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PelroTorUtils {
    @NotNull
    public static final DecimalFormat formatter = new DecimalFormat("#.##");

    @NotNull
    public static final String formatIncome(@NotNull IncomeModel incomeModel) {
        String format = formatter.format(computeRatio((int) incomeModel.getDiamond(), incomeModel.getRate()));
        return format;
    }

    @NotNull
    public static final String formatPrize(double prize) {
        String format = formatter.format(prize);
        return format;
    }

    public static final boolean isUnclaimedStatus(int status) {
        return status == 1;
    }

    public static final boolean isClaimedStatus(int status) {
        return status == 2;
    }

    public static final boolean isDoneStatus(int status) {
        return isUnclaimedStatus(status) || isClaimedStatus(status);
    }

    @NotNull
    public static final NewPelroTorPageModel defaultTaskPage() {
        // Traced through toTaskPage: hasWithdraw 0 passes, and taskId 13 has status 1, so not all
        // tasks are claimed. The last done task is taskId 15 at index 4, so current moves to index
        // 5; cashRatio is 1800.
        NewPelroTorResponse response = JsonUtils.fromJson("{\n    \"cashRatio\": 1800,\n    \"hasWithdraw\": 0,\n    \"list\": [\n        {\n            \"awardNum\": 1080,\n            \"awardType\": 1,\n            \"desc\": \"上传本人头像（通过审核）\",\n            \"hadNum\": 0,\n            \"jump\": 1,\n            \"needNum\": 1,\n            \"status\": 2,\n            \"taskId\": 12,\n            \"title\": \"上传头像\"\n        },\n        {\n            \"awardNum\": 3080,\n            \"awardType\": 1,\n            \"desc\": \"完成真人认证\",\n            \"hadNum\": 0,\n            \"jump\": 5,\n            \"needNum\": 1,\n            \"status\": 1,\n            \"taskId\": 13,\n            \"title\": \"真人认证\"\n        },\n        {\n            \"awardNum\": 3080,\n            \"awardType\": 1,\n            \"desc\": \"上传自定义招呼（通过审核）\",\n            \"hadNum\": 0,\n            \"jump\": 5,\n            \"needNum\": 1,\n            \"status\": 0,\n            \"taskId\": 14,\n            \"title\": \"上传招呼\"\n        },\n        {\n            \"awardNum\": 3080,\n            \"awardType\": 1,\n            \"desc\": \"上传照片满4张并通过审核\",\n            \"hadNum\": 0,\n            \"jump\": 1,\n            \"needNum\": 4,\n            \"status\": 2,\n            \"taskId\": 1,\n            \"title\": \"完善相册\"\n        },\n        {\n            \"awardNum\": 1080,\n            \"awardType\": 1,\n            \"desc\": \"完成个人资料填写\",\n            \"hadNum\": 0,\n            \"jump\": 1,\n            \"needNum\": 1,\n            \"status\": 2,\n            \"taskId\": 15,\n            \"title\": \"完善资料\"\n        },\n        {\n            \"awardNum\": 1080,\n            \"awardType\": 2,\n            \"desc\": \"录制一段语音签名\",\n            \"hadNum\": 0,\n            \"jump\": 1,\n            \"needNum\": 1,\n            \"status\": 0,\n            \"taskId\": 3,\n            \"title\": \"语音签名\"\n        }\n    ],\n    \"minCashAmount\": 6\n}", NewPelroTorResponse.class);
        Objects.requireNonNull(response);
        NewPelroTorPageModel it = toTaskPage(new HttpResult.Success<>(response));
        Objects.requireNonNull(it);
        return it;
    }

    public static final double computeRatio(int diamond, int rate) {
        // Plain double division: a rate of 0 gives infinity or NaN rather than an exception.
        return (double) diamond / (double) rate;
    }

    @Nullable
    public static final NewPelroTorPageModel toTaskPage(@NotNull HttpResult.Success<NewPelroTorResponse> result) {
        Integer hasWithdraw = result.getData().getHasWithdraw();
        // A null hasWithdraw is treated like 0, and the page is kept.
        if (hasWithdraw != null && hasWithdraw == 1) return null;

        List<NewPelroTorBean> list = result.getData().getList();
        if (list.isEmpty()) return null;

        NewPelroTorBean firstUnclaimed = null;
        for (NewPelroTorBean bean : list) {
            // Status 2 is claimed; if every task has it, there is nothing left to show and null is
            // returned.
            if (bean.getStatus() != 2) {
                firstUnclaimed = bean;
                break;
            }
        }
        if (firstUnclaimed == null) return null;

        // 当前项为最后一个已完成任务的下一项
        ListIterator<NewPelroTorBean> iterator = list.listIterator(list.size());
        int currentIndex = -1;

        while (iterator.hasPrevious()) {
            if (isDoneStatus(iterator.previous().getStatus())) {
                // After previous(), nextIndex() is the index of the element just returned, which
                // is the last task whose status is 1 or 2.
                currentIndex = iterator.nextIndex();
                break;
            }
        }

        // With no done task, the first task is current; otherwise the next one is, unless the last
        // done task is already the final item. For statuses 2,2,1 the last done task is at index
        // 2, the final index, so current stays 2.
        if (currentIndex == -1) currentIndex = 0;
        else if (currentIndex != list.size() - 1) ++currentIndex;

        Integer cashRatioValue = result.getData().getCashRatio();
        // 1800 is used when the response has no cashRatio, and that value also goes into the page
        // model.
        int cashRatio = cashRatioValue != null ? cashRatioValue : 1800;
        List<NewPelroTorItemModel> items = new ArrayList<>(list.size());
        int index = 0;
        for (NewPelroTorBean bean : list) {
            // Each item carries its done and claimed flags, the award and its cash value awardNum
            // / cashRatio, and whether it is current, first or last; jump and period pass through
            // unchanged.
            items.add(new NewPelroTorItemModel(bean.getTaskId(),
                    isDoneStatus(bean.getStatus()),
                    isClaimedStatus(bean.getStatus()),
                    bean.getTitle(),
                    bean.getDesc(),
                    index == currentIndex,
                    bean.getAwardNum(),
                    computeRatio(bean.getAwardNum(), cashRatio),
                    index == 0,
                    index == list.size() - 1,
                    bean.getJump(), bean.getPeriod()));
            index++;
        }

        // The day the day tasks are counted for; a missing date becomes empty.
        String date = result.getData().getDate();
        Integer minCashAmount = result.getData().getMinCashAmount();
        // A missing minCashAmount becomes 0.
        return new NewPelroTorPageModel(cashRatio, minCashAmount != null ? minCashAmount : 0, items, date != null ? date : "");
    }
}
