// Stand-in for Carbon (carbon.widget, not served): Carbon's TextView adds shape, stroke and shadow
// features to Android's TextView; the app calls none of them on it, so this is Android's TextView.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class TextView extends android.widget.TextView {
    public TextView(Context context) {
        super(context);
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
