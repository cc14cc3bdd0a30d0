// Stand-in for EasyFloat (com.lzf.easyfloat, not served): FloatCallbacks, under the names the app's files use.
package gm;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The callbacks of a float window. */
public final class a_2 {
    /** Run when the window is dismissed. */
    public final List<Function0<Unit>> dismissActions = new ArrayList<>();

    /** The builder that registerCallback hands out. */
    public final class a_3 {
        /** dismiss { }: runs the action when the window is dismissed. */
        public void b(Function0<Unit> action) {
            dismissActions.add(action);
        }
    }
}
