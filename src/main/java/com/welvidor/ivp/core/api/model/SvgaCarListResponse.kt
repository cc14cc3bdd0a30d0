/*
 * Holds a list of SvgaCar entries under the property carInfos.
 */
package com.welvidor.ivp.core.api.model

import com.welvidor.ivp.core.data.SvgaCar

data class SvgaCarListResponse(
    var carInfos: List<SvgaCar>,
)
