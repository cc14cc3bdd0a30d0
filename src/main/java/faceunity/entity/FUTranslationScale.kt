/*
 * Holds an x, y, z float triple and compares its components through FloatUtils.floatEquals instead
 * of exact equality. toArray returns them in x, y, z order as a FloatArray for calls that take
 * arrays.
 */
package faceunity.entity

import util.FloatUtils

data class FUTranslationScale(
    var x: Float,
    var y: Float,
    var z: Float
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as FUTranslationScale
        if (!FloatUtils.floatEquals(other.x, x)) return false
        if (!FloatUtils.floatEquals(other.y, y)) return false
        if (!FloatUtils.floatEquals(other.z, z)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = x.hashCode()
        result = 31 * result + y.hashCode()
        result = 31 * result + z.hashCode()
        return result
    }

    fun toArray(): FloatArray = floatArrayOf(x, y, z)
}
