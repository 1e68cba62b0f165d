package com.weldaza.fma.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/** Description of a class type: its name, text and prerequisites. */
@Parcelize
data class ClassDescription(
    var id: Int? = null,
    var name: String = "",
    var description: String? = null,
    var prereq: String? = null,
    var notes: String? = null,
    var imageUrl: String? = null,
    var program: Program? = null
) : Serializable, Parcelable
