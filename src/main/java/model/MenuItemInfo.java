/*
 * Plain holder for a menu entry's icon resource id, title and detail text; the fields are public,
 * so they can also be set without the setters.
 */
package model;

public class MenuItemInfo {

    public int iconRes;
    public String title;
    public String detail;

    public String getDetail() {
        return detail;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
