// Stand-in for Carbon (carbon.widget, not served): Carbon's ConstraintLayout adds shape, stroke and
// shadow features to AndroidX's ConstraintLayout. The app sets a stroke on it (colour and width);
// this draws that stroke around the layout's bounds, over its children.
package carbon.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

public class ConstraintLayout extends androidx.constraintlayout.widget.ConstraintLayout {
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorStateList stroke;
    private float strokeWidth;

    public ConstraintLayout(Context context) {
        super(context);
        init();
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        strokePaint.setStyle(Paint.Style.STROKE);
        // A layout draws nothing of its own unless told to; the stroke needs dispatchDraw.
        setWillNotDraw(false);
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

    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        StrokeDrawing.draw(this, canvas, strokePaint, stroke, strokeWidth);
    }
}
