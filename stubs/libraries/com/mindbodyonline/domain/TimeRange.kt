// Stands in for Mindbody's domain model library (com.mindbodyonline.domain), written from this app's callers.
package com.mindbodyonline.domain

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Calendar
import java.util.Date

class TimeRange : Serializable {
    @SerializedName("Start") var start: Calendar? = null
    @SerializedName("End") var end: Calendar? = null

    val startTime: Date? get() = start?.time
    val endTime: Date? get() = end?.time
}
