/*
 * Animates a view inside a RelativeLayout by changing its bottom margin each frame and requesting
 * a new layout. The constructor picks the direction: a view at margin 0 moves down by its own
 * height and is hidden at the end, and any other view moves its margin back to 0. The view is made
 * visible at once so the movement can be seen.
 */
package app.poster;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

public class SlideOutAnimation extends Animation {
    public final View view;
    public final int originalBottomMargin;
    public final int targetBottomMargin;
    public final RelativeLayout.LayoutParams layoutParams;
    public boolean hideOnEnd = false;
    public boolean finished = false;

    public SlideOutAnimation(View view, int durationMillis) {
        setDuration(durationMillis);
        this.view = view;
        // The view's parent must use RelativeLayout.LayoutParams, or this cast throws; the same
        // params object is changed on every frame.
        this.layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        this.originalBottomMargin = layoutParams.bottomMargin;

        // A view resting at margin 0 slides out below and is hidden at the end; otherwise it slides back to 0.
        if (originalBottomMargin == 0) {
            this.hideOnEnd = true;
            // getHeight is read once here, so the view must already be laid out; a height of 0
            // gives no movement.
            this.targetBottomMargin = -view.getHeight();
        } else {
            this.targetBottomMargin = 0;
        }

        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);

        if (interpolatedTime < 1.f) {
            // Example: margin 0 and height 200 give target -200, so at time 0.5 the margin is 0 +
            // (int)(-200 × 0.5) = -100; from margin 40 at time 0.25 it is 40 + (int)(-40 × 0.25) =
            // 30.
            layoutParams.bottomMargin = originalBottomMargin +
                    (int) ((targetBottomMargin - originalBottomMargin) * interpolatedTime);
            view.requestLayout();
        } else if (!finished) {
            layoutParams.bottomMargin = targetBottomMargin;
            view.requestLayout();

            if (hideOnEnd) {
                view.setVisibility(View.GONE);
            }

            finished = true;
        }
    }
}
