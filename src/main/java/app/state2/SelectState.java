/*
 * Mutable wrapper around one selected flag, set at construction and changed through setSelect.
 */
package app.state2;

public class SelectState {
    public boolean isSelect;

    public SelectState(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
