/*
 * Gson maps capitalized and lower-case keys alike. An unrecognised type string leaves `type` null.
 */
package com.weldaza.fma.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An alert the studio attached to a client record. */
data class ClientAlert(
    @SerializedName("Type", alternate = ["type"])
    val type: ClientAlertType? = null,
    @SerializedName("Message", alternate = ["message"])
    val message: String? = null
) : Serializable {
    /**
     * Parsed from exactly these serialized names.
     */
    enum class ClientAlertType {
        @SerializedName("MissingBillingInfo")
        MISSING_BILLING_INFO,
        @SerializedName("Other")
        OTHER
    }
}
