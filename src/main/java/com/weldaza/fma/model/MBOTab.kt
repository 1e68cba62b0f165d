package com.weldaza.fma.model

import java.io.Serializable

/** A studio schedule tab: the programs whose classes it lists. */
class MBOTab(
    var id: Int? = null,
    var name: String? = null,
    var programIDs: List<Int>? = null
) : Serializable
