package com.welvidor.ivp.core.util

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.Gson
import io.objectbox.converter.PropertyConverter

@StabilityInferred(parameters = 0)
class StringArrayConverter : PropertyConverter<Array<String>, String> {
    override fun convertToDatabaseValue(entityProperty: Array<String>?): String {
        // A null array is stored as the empty string; otherwise it is stored as a JSON array such
        // as ["a","b"].
        return entityProperty?.let {
            Gson().toJson(it)
        } ?: ""
    }

    override fun convertToEntityProperty(databaseValue: String?): Array<String> {
        // A null column or the empty string yields an empty array; any other stored string goes through Gson.
        return if (databaseValue.isNullOrEmpty()) {
            emptyArray()
        } else {
            Gson().fromJson(databaseValue, StringArrayTypeToken().type)
        }
    }
}
