/*
 * Stamps each outgoing request with an Api-Key header holding the provider's current v3 key, then
 * continues the chain with the rebuilt request.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.remote.EndpointProvider
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the first header built from [headerProvider] to every request.
 */
@Instrumented
class HeaderInterceptor(private val headerProvider: EndpointProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val headers = chain.request().newBuilder()
        val headerMap = mapOf("Api-Key" to headerProvider.endpoint.v3ApiKey)
        // header() replaces any Api-Key already on the request instead of appending a duplicate.
        headers.header(headerMap.keys.first(), headerMap.values.first())
        return chain.proceed(OkHttp3Instrumentation.build(headers))
    }
}
