// Stand-in for EasyFloat (com.lzf.easyfloat, not served): OnInvokeView.
package com.lzf.easyfloat.interfaces;

import android.view.View;

/** Called with the window's inflated layout. */
public interface OnInvokeView {
    void invoke(View view);
}
