package com.weldaza.fma.model

import com.google.gson.annotations.SerializedName

/** Response of GetLiabilityRelease: the site's liability waiver and whether clients must agree to it. */
class GetLiabilityReleaseResponse(
    @SerializedName("Enabled", alternate = ["enabled"])
    val enabled: Boolean = false,
    @SerializedName("Required", alternate = ["required"])
    val required: Boolean = false,
    @SerializedName("LiabilityRelease", alternate = ["liabilityRelease"])
    val liabilityRelease: String? = null
) : BaseMindBodyResponse()

/** Response of GetClientReferralTypes: the ways a client can say they heard of the studio. */
class GetClientReferralTypesResponse(
    @SerializedName("ClientReferralTypes", alternate = ["clientReferralTypes"])
    val clientReferralTypes: List<String> = emptyList()
) : BaseMindBodyResponse()
