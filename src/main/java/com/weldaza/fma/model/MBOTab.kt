package com.weldaza.fma.model

import java.io.Serializable

/** A studio schedule tab: the programs whose classes it lists, as comma-separated program ids. */
class MBOTab(
    var id: Int? = null,
    var name: String? = null,
    var programIDs: String? = null
) : Serializable
