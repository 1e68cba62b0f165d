/*
 * Round-trips the token through the given Gson. Text that Gson cannot parse as an AccessToken
 * yields null instead of an exception.
 */
package converter

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.mindbodyonline.android.auth.okhttp.domain.interactor.param.TokenConverter
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken

/**
 * Stores an [AccessToken] as JSON text.
 */
class AccessTokenConverter(private val gson: Gson) : TokenConverter<String> {
    override fun serialize(token: AccessToken): String = gson.toJson(token)

    override fun deserialize(value: String): AccessToken? =
        try {
            gson.fromJson(value, AccessToken::class.java)
        } catch (e: JsonParseException) {
            null
        }
}
