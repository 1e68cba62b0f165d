package com.weldaza.fma.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/** A service program of the MINDBODY site (a set of classes, enrollments or appointment types). */
@Parcelize
data class Program(
    var id: Int? = null,
    var name: String? = null,
    var scheduleType: String? = null
) : Serializable, Parcelable
