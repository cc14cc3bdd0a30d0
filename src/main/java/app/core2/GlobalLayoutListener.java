/*
 * Detects the soft keyboard showing or hiding by reading the window's visible frame height on
 * every global layout pass. Each height is compared with the one from the previous pass. A drop of
 * more than 150 px counts as the keyboard showing; a rise of more than 150 px counts as it hiding.
 * KeyboardHeightWatcher attaches this listener to an activity's decor view.
 */
package app.core2;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.core.Logger2;
import app.core.SharedPrefs;

import org.jetbrains.annotations.NotNull;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final View view;
   public final KeyboardHeightWatcher.KeyboardListener listener;
   @NotNull
   public final Rect visibleFrame;
   public final boolean persist;
   /**
    * Stays zero until the first layout pass. That first pass only records a baseline and never
    * fires a callback.
    */
   public int lastHeight;

   public GlobalLayoutListener(View view, boolean persist, KeyboardHeightWatcher.KeyboardListener listener) {
      this.view = view;
      this.persist = persist;
      this.listener = listener;
      this.visibleFrame = new Rect();
   }

   @Override
   public void onGlobalLayout() {
      this.view.getWindowVisibleDisplayFrame(this.visibleFrame);
      int currentHeight = this.visibleFrame.height();
      if (this.lastHeight != 0) {
         if (this.lastHeight > currentHeight + 150) {
            // The keyboard height is the part of the view below the visible frame. For example, a
            // view height of 2000 and a frame bottom of 1200 give 800, which is also saved to
            // preferences when persist is set.
            int keyboardHeight = this.view.getHeight() - this.visibleFrame.bottom;
            Logger2.info("KeyboardHeight: " + keyboardHeight);
            if (this.persist) {
               SharedPrefs.getInstance("keyboard.common").putValue("sp.key.keyboard.height", keyboardHeight);
            }

            KeyboardHeightWatcher.KeyboardListener keyboardListener = this.listener;
            if (keyboardListener != null) {
               keyboardListener.onKeyboardShown(keyboardHeight);
            }
         } else if (this.lastHeight + 150 < currentHeight) {
            KeyboardHeightWatcher.KeyboardListener keyboardListener = this.listener;
            if (keyboardListener != null) {
               keyboardListener.onKeyboardHidden();
            }
         }
      }

      this.lastHeight = currentHeight;
   }
}
