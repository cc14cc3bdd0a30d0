package com.welvidor.ivp.core.data

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * A mount (entrance car) of the server's car list, cached on the device (ObjectBox); tips is its
 * description.
 */
@Entity
data class SvgaCar(
    @Id
    var id: Long = 0,
    var carSn: Int = 0,
    var tips: String = "",
)
