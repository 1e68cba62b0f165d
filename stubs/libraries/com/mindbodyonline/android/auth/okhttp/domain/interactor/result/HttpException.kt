// Stands in for Mindbody's OkHttp OAuth library (com.mindbodyonline.android.auth.okhttp), written from this app's callers.
package com.mindbodyonline.android.auth.okhttp.domain.interactor.result

/** A failed HTTP exchange with the auth server (code 0 when no response was received). */
class HttpException(
    val code: Int,
    val contentType: String,
    message: String?,
) : Exception(message) {
    fun code(): Int = code

    fun errorMessage(): String = message.orEmpty()
}
