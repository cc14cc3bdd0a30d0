/*
 * Gives every SVGACallback method an empty body, so an object expression can extend it and
 * override only onFinished or onStep, for example.
 */
package app.core

import com.opensource.svgaplayer.SVGACallback

/**
 * An SVGA animation callback that does nothing; subclasses take the events they need.
 */
open class SvgaCallbackAdapter : SVGACallback {
    override fun onPause() {}

    override fun onFinished() {}

    override fun onRepeat() {}

    override fun onStep(frame: Int, percentage: Double) {}
}
