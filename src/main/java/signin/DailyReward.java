/*
 * Only signed can change after construction, so a day can be marked signed in place without
 * rebuilding the row's list; day and gold stay fixed.
 */
package signin;

/**
 * One day of the sign-in row: the day number, the coins it gives and whether it is signed.
 */
public final class DailyReward {
    private final int day;
    private final int gold;
    private boolean signed;

    public DailyReward(int day, int gold, boolean signed) {
        this.day = day;
        this.gold = gold;
        this.signed = signed;
    }

    public int getDay() {
        return day;
    }

    public int getGold() {
        return gold;
    }

    public boolean isSigned() {
        return signed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }
}
