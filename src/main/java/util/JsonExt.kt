/*
 * Parses a JSON string with a new Gson instance and turns parse failures into null.
 */
package util

import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * This JSON text as [clazz], or null when it is not JSON of that shape.
 */
fun <T> String.fromJson(clazz: Class<T>): T? =
    try {
        Gson().fromJson(this, clazz)
    } catch (e: JsonParseException) {
        null
    }
