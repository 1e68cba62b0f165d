/*
 * Sets the given User-Agent on every outgoing request, replacing any existing value because
 * header() overwrites it, and keeps the method and body as they were.
 */
package app.http

import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(private val userAgent: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().let { request ->
            request.newBuilder()
                .header("User-Agent", userAgent)
                .method(request.method, request.body)
                .build()
        }
        return chain.proceed(newRequest)
    }
}
