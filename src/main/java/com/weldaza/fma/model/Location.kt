package com.weldaza.fma.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/** A studio location of the MINDBODY site. */
@Parcelize
data class Location(
    var id: Int? = null,
    var name: String? = null,
    var siteId: Int? = null,
    var address: String? = null,
    var address2: String? = null,
    var city: String? = null,
    var stateProvCode: String? = null,
    var postalCode: String? = null,
    var phone: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null
) : Serializable, Parcelable
