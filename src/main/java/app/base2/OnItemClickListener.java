/*
 * Callback for a tap on a list row, given the row view and its position.
 */
package app.base2;

import android.view.View;

/**
 * 简单点击事件监听接口
 */

public interface OnItemClickListener {
    void onItemClick(View v, int position);
}
