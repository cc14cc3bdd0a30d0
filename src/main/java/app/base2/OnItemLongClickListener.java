/*
 * Long-press callback for a list row; returning true consumes the press.
 */
package app.base2;

import android.view.View;

/**
 * 长按事件监听接口
 */
public interface OnItemLongClickListener {
    boolean onItemLongClick(View v, int position);
}
