package com.welvidor.ivp.core.api.model

/**
 * The beauty-filter settings. No caller reads a field of it yet, so it declares none; Gson skips the keys it does not
 * know.
 */
class FaceUParamsResponse
