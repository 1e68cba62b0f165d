package com.weldaza.fma.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A start time at which a session type can be booked. */
data class Time(
    @SerializedName("Time", alternate = ["time", "StartTime"])
    val time: String? = null
) : Serializable
