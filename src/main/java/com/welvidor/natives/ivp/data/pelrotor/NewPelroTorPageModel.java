/*
 * Carries one task page as an immutable value, with equals and hashCode over all four fields.
 * copy$default builds a variant from a bit mask and always keeps the original's date.
 * getProgressMeter recomputes the done share from the stored step list on every call, so nothing
 * is cached.
 */
package com.welvidor.natives.ivp.data.pelrotor;

import java.util.List;
import java.util.Objects;

/**
 * The new-host task box page: diamonds per yuan, the least cash that can be withdrawn, the
 * steps in order and the day the day tasks are counted for.
 */
public final class NewPelroTorPageModel {
    private final int cashRatio;
    private final int minCashAmount;
    private final List<NewPelroTorItemModel> taskList;
    private final String date;

    public NewPelroTorPageModel(int cashRatio, int minCashAmount, List<NewPelroTorItemModel> taskList, String date) {
        this.cashRatio = cashRatio;
        this.minCashAmount = minCashAmount;
        // The list is stored as given, not copied, so later changes to the caller's list show
        // through getTaskList, getList and the progress.
        this.taskList = taskList;
        this.date = date;
    }

    /**
     * A copy with the fields whose bit is set in mask (1 cashRatio, 2 minCashAmount, 4 taskList)
     * taken from the original; the date is always the original's.
     */
    public static NewPelroTorPageModel copy$default(NewPelroTorPageModel o, int cashRatio, int minCashAmount,
                                                    List<NewPelroTorItemModel> taskList, int mask, Object marker) {
        return new NewPelroTorPageModel(
                (mask & 1) != 0 ? o.cashRatio : cashRatio,
                (mask & 2) != 0 ? o.minCashAmount : minCashAmount,
                (mask & 4) != 0 ? o.taskList : taskList,
                o.date);
    }

    public int getCashRatio() {
        return cashRatio;
    }

    public int getMinCashAmount() {
        return minCashAmount;
    }

    public List<NewPelroTorItemModel> getTaskList() {
        return taskList;
    }

    public List<NewPelroTorItemModel> getList() {
        return taskList;
    }

    /** The day the day tasks are counted for (yyyy-MM-dd); empty when the server names none. */
    public String getDate() {
        return date;
    }

    /** The share of the steps done (done or claimed), 0 to 1; 0 for a page without steps. */
    public float getProgressMeter() {
        // This guards the division below: with no steps, 0f / 0 would give NaN instead of 0.
        if (taskList.isEmpty()) return 0f;
        int done = 0;
        for (NewPelroTorItemModel item : taskList) {
            if (item.isDone()) done++;
        }
        // This is float division: 3 done of 4 steps gives 0.75, where integer division would give
        // 0.
        return (float) done / taskList.size();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NewPelroTorPageModel)) return false;
        NewPelroTorPageModel it = (NewPelroTorPageModel) other;
        return cashRatio == it.cashRatio && minCashAmount == it.minCashAmount && Objects.equals(taskList, it.taskList)
                && Objects.equals(date, it.date);
    }

    @Override
    public int hashCode() {
        // It hashes the same four fields that equals compares, so equal pages hash alike.
        return Objects.hash(cashRatio, minCashAmount, taskList, date);
    }
}
