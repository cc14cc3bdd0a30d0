/*
 * Callback for raw touch events on a list row, with its position.
 */
package app.base2;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸事件监听接口
 */
public interface OnItemTouchListener {
    void onItemTouch(View v, MotionEvent event, int position);
}
