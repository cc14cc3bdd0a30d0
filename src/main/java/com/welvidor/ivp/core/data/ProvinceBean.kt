/*
 * Holds one province's name, which the address picker displays as pickerViewText.
 */
package com.welvidor.ivp.core.data

/**
 * A province of the address picker; the picker shows pickerViewText.
 */
class ProvinceBean(
    var provinceName: String = "",
) {
    val pickerViewText: String
        get() = provinceName
}
