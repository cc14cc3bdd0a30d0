/*
 * Lets an activity listen for the soft keyboard showing and hiding by adding a
 * GlobalLayoutListener to its window's decor view. Each observe call adds another listener, so
 * calling it twice delivers every event twice. The observeKeyboard overloads pass through the
 * mask-based default method to fill in a missing listener or persist flag.
 */
package app.core2;

import android.app.Activity;
import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(
   parameters = 0
)
public final class KeyboardHeightWatcher {
   @NotNull
   public final Activity activity;
   /**
    * Holds the same 150 px threshold that GlobalLayoutListener uses, although that class writes
    * its own literal instead of using this constant.
    */
   public static final int MIN_KEYBOARD_DELTA = 150;
   @NotNull
   public static final KeyboardHeightWatcher.Companion COMPANION = new KeyboardHeightWatcher.Companion((kotlin.jvm.internal.DefaultConstructorMarker)null);
   public static final int $stable = 8;

   public KeyboardHeightWatcher(@NotNull Activity activity) {
      this.activity = activity;
   }

   @JvmOverloads
   public final void observeKeyboardPersist(@Nullable KeyboardHeightWatcher.KeyboardListener listener, boolean persist) {
      View decorView = this.activity.getWindow().getDecorView();
      // The decor view is both the tree being observed and the view whose height is compared with
      // the visible frame.
      decorView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(decorView, persist, listener));
   }

   /**
    * Fills in defaults from the bit mask: bit 1 sets listener to null and bit 2 sets persist to
    * false. The marker and other bits are ignored. For example, mask 3 means no listener and no
    * persisting.
    */
   public static void observeKeyboardPersist$default(KeyboardHeightWatcher watcher, KeyboardHeightWatcher.KeyboardListener listener, boolean persist, int mask, Object marker) {
      if ((mask & 1) != 0) {
         listener = null;
      }

      if ((mask & 2) != 0) {
         persist = false;
      }

      watcher.observeKeyboardPersist(listener, persist);
   }

   @JvmOverloads
   public final void observeKeyboard() {
      // Mask 3 gives no listener and no persisting, so keyboard shows are only logged.
      observeKeyboardPersist$default(this, (KeyboardHeightWatcher.KeyboardListener)null, false, 3, (Object)null);
   }

   @JvmOverloads
   public final void observeKeyboard(@Nullable KeyboardHeightWatcher.KeyboardListener listener) {
      // Mask 2 keeps the given listener and forces persist to false.
      observeKeyboardPersist$default(this, listener, false, 2, (Object)null);
   }

   public static final class Companion {
      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }

      public Companion() {
      }
   }

   public interface KeyboardListener {
      void onKeyboardShown(int keyboardHeight);

      void onKeyboardHidden();
   }
}
