/*
 * Stores car records in an ObjectBox box and looks them up by carSn. addCarList replaces the whole
 * box, containsCar scans every stored car, and getCarDesc runs an equality query and returns the
 * first match's tips, or an empty string when none matches.
 */
package com.welvidor.ivp.core.data.dao

import androidx.compose.runtime.internal.StabilityInferred
import app.core.ObjectBoxHolder
import com.welvidor.ivp.core.data.SvgaCar
import com.welvidor.ivp.core.data.SvgaCar_

@StabilityInferred(parameters = 0)
object SvgaCarDao {
    @JvmStatic
    fun addCarList(carList: List<SvgaCar>) {
        val boxStore = ObjectBoxHolder.boxStore
        // Clearing first makes the new list the complete set, because put alone would keep cars
        // missing from carList.
        boxStore.boxFor(SvgaCar::class.java).removeAll()
        boxStore.boxFor(SvgaCar::class.java).put(carList)
    }

    @JvmStatic
    fun containsCar(carId: Int): Boolean {
        val boxStore = ObjectBoxHolder.boxStore
        val cars = boxStore.boxFor(SvgaCar::class.java).all
        for (car in cars) {
            if (car.carSn == carId) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun getCarDesc(carId: Int): String {
        val boxStore = ObjectBoxHolder.boxStore
        val car = boxStore.boxFor(SvgaCar::class.java).query()
            .equal(SvgaCar_.carSn, carId.toLong()).build().findFirst()
        return car?.tips ?: ""
    }
}
