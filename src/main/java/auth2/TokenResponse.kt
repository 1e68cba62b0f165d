/*
 * Holds a token response read by Gson from snake_case JSON keys, with the expiry derived from the
 * auth time and lifetime.
 */
package auth2

import com.google.gson.annotations.SerializedName
import java.util.Calendar

class TokenResponse(
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("expires_in")
    val expiresIn: Int?,
    @SerializedName("refresh_token")
    val refreshToken: String?,
    @SerializedName("scope")
    val scope: String?,
    @SerializedName("token_type")
    val tokenType: String?,
    @SerializedName("auth_time")
    val authTime: Long
) {
    /** When the token expires, counted from [authTime]; null when the lifetime is unknown. */
    val expiration: Calendar?
        get() = expiresIn?.let { lifetime ->
            Calendar.getInstance().apply {
                // The expiry counts from authTime, not from now; e.g. authTime 1000000 ms with
                // expiresIn 3600 seconds gives 4600000 ms.
                timeInMillis = authTime
                add(Calendar.SECOND, lifetime)
            }
        }
}
