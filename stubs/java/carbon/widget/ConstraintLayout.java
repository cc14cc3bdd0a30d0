// Stand-in for Carbon (carbon.widget, not served): Carbon's ConstraintLayout adds shape, stroke and
// shadow features to AndroidX's ConstraintLayout; the app calls none of them on it, so this is
// the AndroidX ConstraintLayout.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ConstraintLayout extends androidx.constraintlayout.widget.ConstraintLayout {
    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
