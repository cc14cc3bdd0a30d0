// Stand-in for EasyFloat (com.lzf.easyfloat, not served): FloatCallbacks.
package com.lzf.easyfloat.interfaces;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The callbacks of a float window. */
public final class FloatCallbacks {
    /** Run when the window is dismissed. */
    public final List<Function0<Unit>> dismissActions = new ArrayList<>();

    /** The builder that registerCallback hands out. */
    public final class Builder {
        /** dismiss { }: runs the action when the window is dismissed. */
        public void dismiss(Function0<Unit> action) {
            // Every call adds one more action. EasyFloat's builder also takes show, hide and drag
            // callbacks, which are absent here.
            dismissActions.add(action);
        }
    }
}
