// Stand-in for Carbon (carbon.widget, not served): Carbon's FrameLayout adds shape, stroke and
// shadow features to Android's FrameLayout; the app calls none of them on it, so this is Android's
// FrameLayout.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class FrameLayout extends android.widget.FrameLayout {
    public FrameLayout(Context context) {
        super(context);
    }

    public FrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
