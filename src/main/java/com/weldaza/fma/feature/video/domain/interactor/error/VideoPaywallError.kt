package com.weldaza.fma.feature.video.domain.interactor.error

import com.google.gson.JsonParser
import retrofit2.HttpException

/** The video service refused the content (HTTP 403): a membership with on-demand access is needed. */
class VideoPaywallError(val httpException: HttpException) : Exception(paywallMessage(httpException), httpException)

private fun paywallMessage(httpException: HttpException): String? {
    val body = runCatching { httpException.response()?.errorBody()?.string() }.getOrNull()
    val message = body?.let {
        runCatching { JsonParser.parseString(it).asJsonObject.get("message")?.asString }.getOrNull()
    }
    return message ?: httpException.message()
}
