// Stand-in for Carbon (carbon.widget, not served): Carbon's ImageView adds shape, stroke and shadow
// features to Android's ImageView. The app sets a stroke on it (colour and width); this draws that
// stroke around the view's bounds, over the image.
package carbon.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

public class ImageView extends android.widget.ImageView {
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorStateList stroke;
    private float strokeWidth;

    public ImageView(Context context) {
        super(context);
        init();
    }

    public ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public void setStroke(ColorStateList colors) {
        stroke = colors;
        invalidate();
    }

    public void setStroke(int color) {
        setStroke(ColorStateList.valueOf(color));
    }

    public ColorStateList getStroke() {
        return stroke;
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
        invalidate();
    }

    /** Width in pixels, as the app passes it from DensityUtils.dpToPx. */
    public void setStrokeWidth(int width) {
        setStrokeWidth((float) width);
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        StrokeDrawing.draw(this, canvas, strokePaint, stroke, strokeWidth);
    }
}
