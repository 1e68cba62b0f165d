/*
 * Carries an HTTP status code; the private content type and error body are exposed only through
 * toString.
 */
package com.weldaza.fma.core.data.remote.exception

class HttpException(val code: Int, private val contentType: String, private val errorBody: String) : Exception() {
    override fun toString(): String =
        "HttpException(code=$code, contentType='$contentType', errorBody='$errorBody')"
}
