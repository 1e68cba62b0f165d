// Stands in for Mindbody's OkHttp OAuth library (com.mindbodyonline.android.auth.okhttp), written from this app's callers.
package com.mindbodyonline.android.auth.okhttp.data.remote.result.mapper

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.mindbodyonline.android.auth.okhttp.data.remote.result.OAuthAccessToken
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import okio.BufferedSource

/** Reads a token response body. */
fun interface TokenResponseDeserializer {
    fun deserialize(source: BufferedSource): AccessToken
}

class JsonTokenResponseDeserializer(private val gson: Gson = Gson()) : TokenResponseDeserializer {
    override fun deserialize(source: BufferedSource): AccessToken {
        val body = source.readUtf8()
        val response = gson.fromJson(body, OAuthAccessToken::class.java)
            ?: throw JsonParseException("Empty token response")
        if (response.access_token.isNullOrBlank()) throw JsonParseException("No access_token in token response")
        return AccessToken(
            response.access_token,
            response.expires_in,
            response.refresh_token,
            response.scope,
            response.token_type,
        )
    }
}
