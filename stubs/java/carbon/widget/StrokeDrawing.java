// Part of the stand-in for Carbon (carbon.widget, not served): draws a view's stroke, the way
// Carbon's stroke feature outlines a view.
package carbon.widget;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

final class StrokeDrawing {
    private StrokeDrawing() {
    }

    /** Draws the stroke inside the view's bounds in the colour of its current state. */
    static void draw(View view, Canvas canvas, Paint paint, ColorStateList stroke, float width) {
        if (stroke == null) {
            return;
        }
        // A stroke set without a width shows as a 1 px line.
        width = Math.max(width, 1f);
        paint.setColor(stroke.getColorForState(view.getDrawableState(), stroke.getDefaultColor()));
        paint.setStrokeWidth(width);
        float half = width / 2f;
        canvas.drawRect(half, half, view.getWidth() - half, view.getHeight() - half, paint);
    }
}
