/*
 * Groups three coroutine dispatchers, defaulting to the standard IO, Default and Main ones, and
 * any of them can be replaced through the constructor.
 */
package com.weldaza.fma.core.functional

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

data class DispatcherProvider(
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    val mainThreadDispatcher: CoroutineDispatcher = Dispatchers.Main
) {
    /**
     * Returns the same dispatcher as ioDispatcher.
     */
    val io: CoroutineDispatcher
        get() = ioDispatcher
}
