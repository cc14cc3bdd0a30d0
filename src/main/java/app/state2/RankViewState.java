/*
 * Mutable holder for a rank view's rank type, tab type, view pager height and first-page flag,
 * each with a getter and setter and no validation. The fields are public, so the setters are not
 * the only way to change them.
 */
package app.state2;

public class RankViewState {

    public int rankType;
    public int tabType;

    public int viewpageHeight;
    public boolean isFirstRankViewpage;

    public int getRankType() {
        return rankType;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public int getViewpageHeight() {
        return viewpageHeight;
    }

    public void setViewpageHeight(int viewpageHeight) {
        this.viewpageHeight = viewpageHeight;
    }

    public boolean isFirstRankViewpage() {
        return isFirstRankViewpage;
    }

    public void setFirstRankViewpage(boolean firstRankViewpage) {
        isFirstRankViewpage = firstRankViewpage;
    }
}
