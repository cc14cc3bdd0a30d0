// Stand-in for Carbon (carbon.widget, not served): Carbon's ImageView adds shape, stroke and
// shadow features to Android's ImageView; the app calls none of them on it, so this is Android's
// ImageView.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ImageView extends android.widget.ImageView {
    public ImageView(Context context) {
        super(context);
    }

    public ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
