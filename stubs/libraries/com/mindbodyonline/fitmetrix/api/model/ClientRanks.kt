// Stands in for Mindbody's FitMetrix API library (com.mindbodyonline.fitmetrix), written from this app's callers.
package com.mindbodyonline.fitmetrix.api.model

import com.google.gson.annotations.SerializedName

data class ClientRanks(
    @SerializedName("ClientRanks") val clientRanks: List<ClientRank>?,
)

data class ClientRank(
    @SerializedName("ClassCount") val classCount: Int?,
    @SerializedName("Id") val id: String?,
    @SerializedName("ProgramId") val programId: String?,
    @SerializedName("ProgramInfo") val programInfo: ProgramInfo?,
    @SerializedName("RankId") val rankId: String?,
    @SerializedName("RequiredClassCount") val requiredClassCount: Int?,
    @SerializedName("Status") val status: String?,
)
