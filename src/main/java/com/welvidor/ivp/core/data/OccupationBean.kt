/*
 * Holds one occupation group's name, which the picker displays as pickerViewText.
 */
package com.welvidor.ivp.core.data

/**
 * An occupation group of the occupation picker's first column; the picker shows pickerViewText.
 */
class OccupationBean(
    var name: String = "",
) {
    val pickerViewText: String
        get() = name
}
