/*
 * Gives a main-page view a top-to-bottom gradient background, from the fixed hex color to -1
 * (opaque white as an ARGB int), but only when DeviceInfo.shouldShowTopBg() is true; otherwise the
 * view is left as it is.
 */
package app.core2;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import org.jetbrains.annotations.NotNull;

public final class MainPageBackgroundKt {
   public static final void setMainPageTopBg(@NotNull View view) {
      if (DeviceInfo.INSTANCE.shouldShowTopBg()) {
         view.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#DEC9FF"), -1}));
      }

   }
}
