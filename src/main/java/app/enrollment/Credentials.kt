/*
 * Serializable pair of site and optional location ids, with Gson field names.
 */
package app.enrollment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Credentials(
    @SerializedName("site_id")
    val siteId: String,
    @SerializedName("location_id")
    val locationId: String?
) : Serializable
