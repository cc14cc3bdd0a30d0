/*
 * Compares floats within an absolute tolerance of one millionth.
 */
package util

import kotlin.math.abs

/** Float comparison with a tolerance, for values that went through arithmetic. */
object FloatUtils {
    private const val EPSILON = 1e-6f

    fun floatEquals(a: Float, b: Float): Boolean = abs(a - b) < EPSILON
}
