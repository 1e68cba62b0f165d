package com.weldaza.fma.core.data.remote

import com.google.gson.annotations.SerializedName

/** The gender options a site offers for client profiles. */
data class GymListResponse(
    @SerializedName("GenderOptions", alternate = ["genderOptions", "Items", "items"])
    val items: List<GenderOption> = emptyList()
)
