/*
 * Turns tagged message text into display form. parseEmoji replaces each emoji tag's hex code point
 * with its character. getEmotionResId maps a text that is only a GIF tag to a drawable id, looked
 * up by field name on R.drawable through reflection. buildText is parseEmoji run from the start of
 * the text.
 */
package text

import android.content.res.Resources
import com.welvidor.natives.ivp.R

/**
 * Text with emotions, as the app's messages and comments carry them: an emoji is the tag
 * "[/uHEX]" (its code point in hex, e.g. "[/u1F600]"), shown as that character; a GIF emotion is
 * a text made of the tag "[gifN]" alone, shown as the drawable `gif_emotion_N`.
 */
object ResourceTextHelper {

    private val emojiTag = Regex("\\[/u([0-9A-Fa-f]{1,6})]")

    /**
     * The pattern is anchored at both ends, so it matches only when the trimmed text is the whole
     * tag: "[gif3]" gives "3", while "hi [gif3]" gives nothing.
     */
    private val gifTag = Regex("^\\[gif(\\d+)]$")

    /** The text with each emoji tag replaced by its character; other text is kept as it is. */
    @JvmStatic
    fun buildText(resources: Resources, text: String): CharSequence = parseEmoji(resources, text, 0)

    /**
     * The text from [start] on with each emoji tag replaced by its character; the part before
     * [start] is kept unchanged. A tag whose code point is no character is kept as it is.
     */
    @JvmStatic
    fun parseEmoji(resources: Resources, text: String, start: Int): CharSequence {
        // start must lie within 0..text.length, or substring throws.
        val head = text.substring(0, start)
        val tail = emojiTag.replace(text.substring(start)) { match ->
            val codePoint = match.groupValues[1].toInt(16)
            // Six hex digits can go past the Unicode maximum (for example "FFFFFF"), so this check
            // keeps such a tag as plain text instead of letting toChars throw.
            if (Character.isValidCodePoint(codePoint)) String(Character.toChars(codePoint)) else match.value
        }
        return head + tail
    }

    /** The drawable of the GIF emotion the content consists of, or 0 when it is no GIF emotion (or has no art). */
    @JvmStatic
    fun getEmotionResId(content: String?): Int {
        val number = content?.let { gifTag.find(it.trim()) }?.groupValues?.get(1) ?: return 0
        return try {
            R.drawable::class.java.getField("gif_emotion_$number").getInt(null)
        } catch (e: NoSuchFieldException) {
            0
        }
    }
}
