/*
 * Pushes the call's beauty parameters into a renderer when load() runs.
 */
package faceu

import com.welvidor.ivp.core.api.model.FaceUParamsResponse
import renderer.FuRenderer

/** The beauty-filter settings of the video call, loaded into the renderer (null: the shared one). */
class FaceUBeauty(private val renderer: FuRenderer?, private val params: FaceUParamsResponse?) {

    /**
     * Falls back to FuRenderer.getInstance() when no renderer was given; params are passed on as
     * they are, even when null.
     */
    fun load() {
        (renderer ?: FuRenderer.getInstance()).setBeautyParams(params)
    }
}
