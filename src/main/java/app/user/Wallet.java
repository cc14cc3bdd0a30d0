/*
 * Mutable holder for a user's two balances, gold and conch, stored as longs with plain getters and
 * setters and no check on sign or range.
 */
package app.user;

/**
 * Desc : 我的钱包
 */
public class Wallet {
    /**
     * 金币数
     */
    public long gold;
    /**
     * 海螺数
     */
    public long conch;

    public Wallet(long gold, long conch) {
        this.gold = gold;
        this.conch = conch;
    }

    public long getConch() {
        return conch;
    }

    public long getGold() {
        return gold;
    }

    public void setConch(long conch) {
        this.conch = conch;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }
}
