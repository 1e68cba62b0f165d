/*
 * Reads a backend error body from a Volley error into a code and a message. Returns null when
 * there is nothing to read.
 */
package payments

import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import java.nio.charset.Charset

object RemoteUserService {

    /**
     * The alternate names also accept camel-case keys and Code; missing fields give 0 and null.
     */
    data class ErrorResponse(
        @SerializedName("ErrorCode", alternate = ["errorCode", "Code"])
        val ErrorCode: Int = 0,
        @SerializedName("Message", alternate = ["message"])
        val Message: String? = null,
    )

    private val gson = Gson()

    @JvmStatic
    fun parseErrorResponse(error: VolleyError): ErrorResponse? {
        val data = error.networkResponse?.data ?: return null
        val body = String(data, Charset.forName("UTF-8"))
        return try {
            gson.fromJson(body, ErrorResponse::class.java)
        } catch (e: JsonSyntaxException) {
            // Malformed JSON gives null instead of throwing.
            null
        }
    }
}
