package com.welvidor.natives.ivp.data.pelrotor;

import java.util.List;
import java.util.Objects;

/**
 * The new-host task box page: diamonds per yuan, the least cash that can be withdrawn and the
 * steps in order.
 */
public final class NewPelroTorPageModel {
    private final int cashRatio;
    private final int minCashAmount;
    private final List<NewPelroTorItemModel> taskList;

    public NewPelroTorPageModel(int cashRatio, int minCashAmount, List<NewPelroTorItemModel> taskList) {
        this.cashRatio = cashRatio;
        this.minCashAmount = minCashAmount;
        this.taskList = taskList;
    }

    /**
     * A copy with the fields whose bit is set in mask (1 cashRatio, 2 minCashAmount, 4 taskList)
     * taken from the original.
     */
    public static NewPelroTorPageModel copy$default(NewPelroTorPageModel o, int cashRatio, int minCashAmount,
                                                    List<NewPelroTorItemModel> taskList, int mask, Object marker) {
        return new NewPelroTorPageModel(
                (mask & 1) != 0 ? o.cashRatio : cashRatio,
                (mask & 2) != 0 ? o.minCashAmount : minCashAmount,
                (mask & 4) != 0 ? o.taskList : taskList);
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

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NewPelroTorPageModel)) return false;
        NewPelroTorPageModel it = (NewPelroTorPageModel) other;
        return cashRatio == it.cashRatio && minCashAmount == it.minCashAmount && Objects.equals(taskList, it.taskList);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cashRatio, minCashAmount, taskList);
    }
}
