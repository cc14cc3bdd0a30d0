/*
 * Captures List<String> as a runtime Type for Gson in ListConverter.
 */
package com.welvidor.ivp.core.util

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
