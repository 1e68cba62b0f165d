package app.model2

import android.util.Base64
import com.google.gson.Gson
import java.util.Optional

/**
 * Reads the payload (claims) part of a JSON Web Token.
 */
object JwtToken {

    val decoder: Decoder = Decoder()

    class Decoder {
        /**
         * Decodes the base64url payload of [token] and parses it with [gson] into [type];
         * empty when the token has no payload part.
         */
        fun <T : Any> decode(token: String, gson: Gson, type: Class<T>): Optional<T> {
            val parts = token.split('.')
            if (parts.size < 2 || parts[1].isEmpty()) return Optional.empty()
            val json = String(
                Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP),
                Charsets.UTF_8
            )
            return Optional.ofNullable(gson.fromJson(json, type))
        }
    }
}
