/*
 * Runs a suspending Retrofit call through wrapRestApiCall, passing along the JsonParser this
 * instance was built with.
 */
package com.weldaza.fma.core.functional

import com.weldaza.fma.core.data.remote.model.RestApiResponse
import com.weldaza.fma.core.data.remote.model.gsonadapter.JsonParser
import retrofit2.Response

class RestApiCaller(private val jsonParser: JsonParser) {
    suspend fun <R : Any> execute(call: suspend () -> Response<RestApiResponse<R>>) = wrapRestApiCall(jsonParser, call)
}
