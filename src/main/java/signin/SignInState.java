/*
 * Holds the card's values, set once in the constructor. The reward list is kept by reference, so
 * later changes to it or to its items, such as setSigned, show through getRewardList.
 */
package signin;

import java.util.ArrayList;

/**
 * The sign-in card: days signed so far, whether the free call can be claimed (members only) and
 * the reward of each day.
 */
public final class SignInState {
    private final int signInDay;
    private final boolean freeCallEnabled;
    private final ArrayList<DailyReward> rewardList;

    public SignInState(int signInDay, boolean freeCallEnabled, ArrayList<DailyReward> rewardList) {
        this.signInDay = signInDay;
        this.freeCallEnabled = freeCallEnabled;
        this.rewardList = rewardList;
    }

    public int getSignInDay() {
        return signInDay;
    }

    public boolean getFreeCallEnabled() {
        return freeCallEnabled;
    }

    public ArrayList<DailyReward> getRewardList() {
        return rewardList;
    }
}
