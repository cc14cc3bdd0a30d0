/*
 * Lets Room store a string-to-string HashMap column as JSON text, with Gson converting in both
 * directions.
 */
package com.welvidor.ivp.core.data

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.HashMap

@ProvidedTypeConverter
class HashMapTypeConverter {
    @TypeConverter
    fun mapToString(value: HashMap<String, String>?): String {
        // Null maps are written as an empty string.
        return if (value == null) {
            ""
        } else {
            val gson = Gson()
            gson.toJson(value)
        }
    }

    @TypeConverter
    fun stringToMap(value: String): HashMap<String, String> {
        // The TypeToken keeps the generic key and value types, which a plain class literal would
        // lose.
        val listType = object : TypeToken<HashMap<String, String>>() {}.type
        return Gson().fromJson(value, listType)
    }
}
