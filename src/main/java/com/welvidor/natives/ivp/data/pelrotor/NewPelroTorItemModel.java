/*
 * Immutable value class for one task step. All twelve fields are set once in the constructor, read
 * through getters and compared by value; getId and getReward are second names for taskId and
 * awardNum. copy$default builds a changed copy of an existing item, with a bit mask choosing which
 * fields keep the original's value.
 */
package com.welvidor.natives.ivp.data.pelrotor;

import java.util.Objects;

/**
 * One step of the new-host task box: done (status 1 or 2), received (status 2), the current step
 * (the one after the last done step), its award and that award in cash at the page's ratio, and
 * its period (1 a day task, else a task of the new host's week).
 */
public final class NewPelroTorItemModel {
    private final int taskId;
    private final boolean done;
    private final boolean received;
    private final String title;
    private final String desc;
    private final boolean current;
    private final int awardNum;
    /**
     * Stored as given; nothing here derives it from awardNum.
     */
    private final double cash;
    private final boolean first;
    private final boolean last;
    private final int jump;
    private final int period;

    public NewPelroTorItemModel(int taskId, boolean done, boolean received, String title, String desc,
                                boolean current, int awardNum, double cash, boolean first, boolean last, int jump, int period) {
        this.taskId = taskId;
        this.done = done;
        this.received = received;
        this.title = title;
        this.desc = desc;
        this.current = current;
        this.awardNum = awardNum;
        this.cash = cash;
        this.first = first;
        this.last = last;
        this.jump = jump;
        this.period = period;
    }

    /**
     * A copy with the fields whose bit is set in mask (bit 0 = taskId ... bit 10 = jump) taken
     * from the original instead of from the arguments; the period is always the original's.
     */
    public static NewPelroTorItemModel copy$default(NewPelroTorItemModel o, int taskId, boolean done, boolean received,
                                                    String title, String desc, boolean current, int awardNum, double cash,
                                                    boolean first, boolean last, int jump, int mask, Object marker) {
        // With mask 5 (bits 0 and 2), taskId and received come from o, and every other listed
        // field comes from the arguments. With mask 0 every argument is used. Bits above 1024 do
        // nothing, marker is never read, and period has no argument, so changing it needs the
        // constructor.
        return new NewPelroTorItemModel(
                (mask & 1) != 0 ? o.taskId : taskId,
                (mask & 2) != 0 ? o.done : done,
                (mask & 4) != 0 ? o.received : received,
                (mask & 8) != 0 ? o.title : title,
                (mask & 16) != 0 ? o.desc : desc,
                (mask & 32) != 0 ? o.current : current,
                (mask & 64) != 0 ? o.awardNum : awardNum,
                (mask & 128) != 0 ? o.cash : cash,
                (mask & 256) != 0 ? o.first : first,
                (mask & 512) != 0 ? o.last : last,
                (mask & 1024) != 0 ? o.jump : jump,
                o.period);
    }

    public int getTaskId() {
        return taskId;
    }

    /** The task id, as the claim calls name it. */
    public int getId() {
        return taskId;
    }

    public boolean isDone() {
        return done;
    }

    public boolean isReceived() {
        return received;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isCurrent() {
        return current;
    }

    public int getAwardNum() {
        return awardNum;
    }

    /** The award added to the income when the step is claimed. */
    public int getReward() {
        return awardNum;
    }

    public double getCash() {
        return cash;
    }

    public boolean isFirst() {
        return first;
    }

    public boolean isLast() {
        return last;
    }

    public int getJump() {
        return jump;
    }

    public int getPeriod() {
        return period;
    }

    /** A day task (period 1), renewed each day; the others belong to the new host's week. */
    public boolean isDayTask() {
        // Compared exactly with 1, so periods 0 and 2 both read false.
        return period == 1;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NewPelroTorItemModel)) return false;
        NewPelroTorItemModel it = (NewPelroTorItemModel) other;
        // Every field takes part. cash goes through Double.compare, so NaN equals NaN while 0.0
        // and -0.0 differ. title and desc may be null.
        return taskId == it.taskId && done == it.done && received == it.received && current == it.current
                && awardNum == it.awardNum && Double.compare(cash, it.cash) == 0 && first == it.first
                && last == it.last && jump == it.jump && period == it.period && Objects.equals(title, it.title) && Objects.equals(desc, it.desc);
    }

    @Override
    public int hashCode() {
        // Hashes the same twelve fields that equals compares, so equal items hash alike.
        return Objects.hash(taskId, done, received, title, desc, current, awardNum, cash, first, last, jump, period);
    }

    @Override
    public String toString() {
        // Prints only six fields; items that differ only in desc, cash, first, last, jump or
        // period print the same.
        return "NewPelroTorItemModel(taskId=" + taskId + ", done=" + done + ", received=" + received
                + ", title=" + title + ", current=" + current + ", awardNum=" + awardNum + ")";
    }
}
