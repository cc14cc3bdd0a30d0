package com.welvidor.ivp.core.util

import androidx.compose.runtime.internal.StabilityInferred
import app.core.Logger2
import com.google.gson.Gson
import io.objectbox.converter.PropertyConverter

@StabilityInferred(parameters = 0)
class ListConverter : PropertyConverter<List<String>, String> {
    override fun convertToDatabaseValue(entityProperty: List<String>?): String {
        val jsonString = Gson().toJson(entityProperty)
        Logger2.i(jsonString)
        // A null list is stored as the empty string. The JSON is built and logged before this
        // check either way.
        return entityProperty?.let { jsonString } ?: ""
    }

    override fun convertToEntityProperty(databaseValue: String?): List<String> {
        // A null or empty column yields an empty list; any other stored string is parsed as JSON.
        return if (databaseValue.isNullOrEmpty()) {
            arrayListOf()
        } else {
            Gson().fromJson(databaseValue, StringListTypeToken().type)
        }
    }
}
