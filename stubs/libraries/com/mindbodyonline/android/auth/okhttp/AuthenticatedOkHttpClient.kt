// Stands in for Mindbody's OkHttp OAuth library (com.mindbodyonline.android.auth.okhttp), written from this app's callers.
package com.mindbodyonline.android.auth.okhttp

import com.mindbodyonline.android.auth.okhttp.data.remote.result.mapper.JsonTokenResponseDeserializer
import com.mindbodyonline.android.auth.okhttp.data.remote.result.mapper.TokenResponseDeserializer
import com.mindbodyonline.android.auth.okhttp.domain.interactor.param.TokenParam
import com.mindbodyonline.android.auth.okhttp.domain.interactor.result.HttpException
import com.mindbodyonline.android.auth.okhttp.domain.interactor.result.TokenErrorResult
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import java.io.IOException
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Builds clients that attach the stored access token to every request, refresh it shortly before
 * it expires (or once when a resource answers that it was not accepted) and drop it when it can
 * no longer be refreshed.
 */
object AuthenticatedOkHttpClient {

    private const val HEADER_AUTHORIZATION = "Authorization"

    @JvmStatic
    @JvmOverloads
    fun create(
        okHttpClient: OkHttpClient,
        tokenParam: TokenParam,
        tokenResponseDeserializer: TokenResponseDeserializer = JsonTokenResponseDeserializer(),
    ): OkHttpClient = okHttpClient.newBuilder()
        .addInterceptor(TokenInterceptor(okHttpClient, tokenParam, tokenResponseDeserializer))
        .build()

    private class TokenInterceptor(
        private val tokenClient: OkHttpClient,
        private val param: TokenParam,
        private val deserializer: TokenResponseDeserializer,
    ) : Interceptor {
        private val lock = Any()

        override fun intercept(chain: Interceptor.Chain): Response {
            val token = validToken()
            val response = chain.proceed(chain.request().withToken(token))
            // The handler may read the body: it gets a copy, the caller keeps the original
            if (!param.resourceErrorHandler(response.newBuilder().body(response.peekBody(Long.MAX_VALUE)).build())) return response

            val refreshed = synchronized(lock) {
                val current = param.anonymousUserTokenStorage.getToken()
                if (current != null && current != token) current else refresh(current ?: token)
            } ?: return response
            response.close()
            return chain.proceed(chain.request().withToken(refreshed))
        }

        private fun Request.withToken(token: AccessToken?): Request =
            if (token?.accessToken == null) this else newBuilder().header(HEADER_AUTHORIZATION, token.authorizationHeader()).build()

        private fun validToken(): AccessToken? = synchronized(lock) {
            val token = param.anonymousUserTokenStorage.getToken()
            if (param.needsRefresh(token)) refresh(token) ?: token else token
        }

        /** Grants a new token for [outdated]; stores and returns it, or null when the grant failed. */
        private fun refresh(outdated: AccessToken?): AccessToken? = try {
            val grant = param.refreshTokenGrantFactory.create(outdated)
            val body = FormBody.Builder().apply {
                grant.parameters().forEach { (key, value) -> add(key, value.toString()) }
            }.build()
            val request = Request.Builder()
                .url(param.clientConfiguration.tokenGrantUrl)
                .header(HEADER_AUTHORIZATION, param.clientConfiguration.basicToken)
                .post(body)
                .build()
            tokenClient.newCall(request).execute().use { response ->
                val responseBody = response.body ?: throw IOException("No response body.")
                if (!response.isSuccessful) {
                    throw HttpException(
                        code = response.code,
                        contentType = responseBody.contentType()?.toString().orEmpty(),
                        message = responseBody.string(),
                    )
                }
                deserializer.deserialize(responseBody.source())
            }.also { param.anonymousUserTokenStorage.setToken(it) }
        } catch (exception: Exception) {
            if (param.tokenErrorHandler(exception) == TokenErrorResult.DropToken) drop()
            null
        }

        private fun drop() {
            param.anonymousUserTokenStorage.setToken(null)
            param.tokenDroppedListener()
        }
    }
}
