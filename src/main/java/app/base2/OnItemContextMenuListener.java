/*
 * Callback while a list row builds its context menu, with the row position.
 */
package app.base2;

import android.view.ContextMenu;
import android.view.View;

/**
 * 上下文菜单事件监听接口
 */
public interface OnItemContextMenuListener {
    void onItemContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo, int position);
}
