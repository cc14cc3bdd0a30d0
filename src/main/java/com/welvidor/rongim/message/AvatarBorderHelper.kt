/*
 * Chooses and shows a border around a chat avatar from a numeric level and a gender flag. Levels
 * up to 5 get a static drawable set directly on the SVGAImageView. Level 6 and above are decoded
 * from an SVGA asset file instead, and the animation starts only when the parser reports success.
 * A failed decode is only logged, and this code does not change the view in that case.
 */
package com.welvidor.rongim.message

import com.welvidor.rongim.R
import com.opensource.svgaplayer.SVGAImageView
import app.core.Logger2
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * 播放svga文件
 */
fun playAvatarSvga(borderView: SVGAImageView, fileName: String) {
     // The parsed result comes back through the callback object, not as a return value, so nothing
     // after this call can rely on the border being shown yet.
     SVGAParser(borderView.context).decodeFromAssets(fileName,
          object : SVGAParser.ParseCompletion {
               override fun onComplete(videoItem: SVGAVideoEntity) {
                    Logger2.i("play svga $fileName")
                    // The parsed entity is wrapped in an SVGADrawable and set on the view before
                    // startAnimation, because the view plays the drawable it currently holds.
                    borderView.setImageDrawable(SVGADrawable(videoItem))
                    borderView.startAnimation()
               }

               override fun onError() {
                    Logger2.e("onError when play file $fileName")
               }
          }
     )
}

/**
 * 展示头像边框
 */
fun showAvatarBorder(borderView: SVGAImageView, level: Int, isFemale: Boolean) {
     // Branches are tested top to bottom, so each range starts where the previous one ended. For
     // example, level 3 fails level <= 2 and matches level <= 4, giving the lv3 drawable. Level 0
     // or any negative level sets resource id 0, which leaves the view with no image.
     when {
          level <= 0 -> {
               borderView.setImageResource(0)
          }
          level <= 2 -> {
               borderView.setImageResource(if (isFemale) R.drawable.couple_avatar_lv1_female else R.drawable.couple_avatar_lv1_male)
          }
          level <= 4 -> {
               borderView.setImageResource(if (isFemale) R.drawable.couple_avatar_lv3_female else R.drawable.couple_avatar_lv3_male)
          }
          level == 5 -> {
               borderView.setImageResource(if (isFemale) R.drawable.couple_avatar_lv5_female else R.drawable.couple_avatar_lv5_male)
          }
          level == 6 -> {
               playAvatarSvga(borderView, if (isFemale) "chat_svga_lv6_female.svga" else "chat_svga_lv6_male.svga")
          }
          level == 7 -> {
               playAvatarSvga(borderView, if (isFemale) "chat_svga_lv7_female.svga" else "chat_svga_lv7_male.svga")
          }
          level == 8 -> {
               playAvatarSvga(borderView, if (isFemale) "chat_svga_lv8_female.svga" else "chat_svga_lv8_male.svga")
          }
          level == 9 -> {
               playAvatarSvga(borderView, if (isFemale) "chat_svga_lv9_female.svga" else "chat_svga_lv9_male.svga")
          }
          level == 10 -> {
               playAvatarSvga(borderView, if (isFemale) "chat_svga_lv10_female.svga" else "chat_svga_lv10_male.svga")
          }
          level == 11 -> {
               playAvatarSvga(borderView, if (isFemale) "chat_svga_lv11_female.svga" else "chat_svga_lv11_male.svga")
          }
          level == 12 -> {
               playAvatarSvga(borderView, if (isFemale) "chat_svga_lv12_female.svga" else "chat_svga_lv12_male.svga")
          }
          else -> {
               // Every level above 12 lands here and reuses the lv13 asset. For example, level 20
               // plays the lv13 file for the given gender.
               playAvatarSvga(borderView, if (isFemale) "chat_svga_lv13_female.svga" else "chat_svga_lv13_male.svga")
          }
     }
}
