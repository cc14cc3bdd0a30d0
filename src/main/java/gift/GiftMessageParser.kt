/*
 * Builds and reads the JSON text of a gift message. createGiftMessage writes giftId, giftName and
 * usn; getGiftId reads only giftId back.
 */
package gift

import org.json.JSONObject

/**
 * The text of a gift message (the body after the "[GIFT]" kind): the gift's id, name and serial
 * number as JSON.
 */
object GiftMessageParser {

    @JvmStatic
    fun createGiftMessage(giftId: Int, giftName: String, usn: String): String {
        return JSONObject()
            .put("giftId", giftId)
            .put("giftName", giftName)
            .put("usn", usn)
            .toString()
    }

    /** The gift id of a gift message's text; 0 where it has none. */
    @JvmStatic
    fun getGiftId(message: String): Int {
        // Text that isn't a JSON object makes the constructor throw, which is caught as 0. optInt
        // also yields 0 when giftId is missing or not numeric.
        return try {
            JSONObject(message).optInt("giftId", 0)
        } catch (e: Exception) {
            0
        }
    }
}
