package com.weldaza.fma.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The user's Perkville account at the studio: points balance and available perks. */
data class PKVEntity(
    @SerializedName("user_id")
    val userId: Long? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("points_balance")
    val balance: Int = 0,
    @SerializedName("perks")
    val perks: List<Perk> = emptyList()
) : Serializable

/** One error of a Perkville API response. */
data class PKVErrorCode(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("message")
    val message: String? = null
) : Serializable

/** Plain Perkville API response: a status plus the errors of a failed call. */
data class PKVGenericResponse(
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("errors")
    val errors: List<PKVErrorCode>? = null
) : Serializable {
    val isSuccess: Boolean
        get() = status.equals(STATUS_SUCCESS, ignoreCase = true)

    val isFailure: Boolean
        get() = !isSuccess

    companion object {
        const val STATUS_SUCCESS = "success"
    }
}

/** A perk the user redeemed: the voucher they show at the studio. */
data class PKVVoucher(
    @SerializedName("title")
    val title: String? = null
) : Serializable
