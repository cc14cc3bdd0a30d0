/*
 * Builds a gift file path from UserSession.svgaGiftDirectory, the gift id as a folder, then the id
 * plus the suffix; for example, id "7" and suffix ".svga" give "<dir>7/7.svga".
 */
package app.core2;

import androidx.compose.runtime.internal.StabilityInferred;

import app.ivp.UserSession;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
   parameters = 0
)
public final class GiftUrls {
   @NotNull
   public static final GiftUrls INSTANCE = new GiftUrls();
   public static final int $stable = 0;

   private GiftUrls() {
   }

   @JvmStatic
   @NotNull
   public static final String buildGiftUrl(@NotNull String giftId, @NotNull String suffix) {
      return UserSession.svgaGiftDirectory + giftId + '/' + giftId + suffix;
   }
}
