/*
 * Serializable holder for a level and two long progress values with plain getters and setters; no
 * ranges are checked. Being Serializable, it can be passed as a Serializable extra.
 */
package app.state2;

import java.io.Serializable;

public class ProgressState implements Serializable {

    public int level;

    public long progressLeft;

    public long progressRight;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getProgressLeft() {
        return progressLeft;
    }

    public void setProgressLeft(long progressLeft) {
        this.progressLeft = progressLeft;
    }

    public long getProgressRight() {
        return progressRight;
    }

    public void setProgressRight(long progressRight) {
        this.progressRight = progressRight;
    }
}
