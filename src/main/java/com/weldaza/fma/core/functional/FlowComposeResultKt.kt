/*
 * Wraps each flow value in a success Result and turns an upstream exception into one final
 * failure.
 */
package com.weldaza.fma.core.functional

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

fun <T> Flow<T>.composeWithResult(): Flow<Result<T>> {
    return map {
        Result.success(it)
    }.catch {
        emit(Result.failure(it))
    }
}
