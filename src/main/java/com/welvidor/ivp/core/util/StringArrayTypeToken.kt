/*
 * Captures Array<String> as a runtime Type for Gson in StringArrayConverter.
 */
package com.welvidor.ivp.core.util

import com.google.gson.reflect.TypeToken

class StringArrayTypeToken : TypeToken<Array<String>>()
