/*
 * Builds a TokenService backed by OkHttpTokenRepository, which combines an OkHttp client with a
 * converter for the request body and a deserializer for the response.
 */
package auth

import auth.request.TokenGrantBodyConverter
import auth.request.tokenGrantBodyConverter
import com.mindbodyonline.android.auth.okhttp.data.remote.result.mapper.JsonTokenResponseDeserializer
import com.mindbodyonline.android.auth.okhttp.data.remote.result.mapper.TokenResponseDeserializer
import okhttp3.OkHttpClient
import app.auth.okhttp.OkHttpTokenRepository

/**
 * Callers need only supply the OkHttp client; otherwise the default body converter and the JSON
 * deserializer are used.
 */
fun create(
    okHttpClient: OkHttpClient,
    tokenRequestSerializer: TokenGrantBodyConverter = tokenGrantBodyConverter(),
    tokenResponseDeserializer: TokenResponseDeserializer =JsonTokenResponseDeserializer()
): TokenService {
    return OkHttpTokenRepository(okHttpClient, tokenRequestSerializer, tokenResponseDeserializer)
}
