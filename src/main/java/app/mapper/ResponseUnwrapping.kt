package app.mapper

import retrofit2.Response

/**
 * The body of a successful response (null when it has none); an unsuccessful response throws its
 * [com.weldaza.fma.core.data.remote.exception.HttpException].
 */
fun <T> Response<T>.unwrapResponse(): T? {
    if (isSuccessful) return body()
    throw errorBody().toHttpException(code())
}
