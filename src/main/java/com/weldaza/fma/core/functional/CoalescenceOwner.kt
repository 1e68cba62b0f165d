/*
 * Coalesces duplicate suspend calls by routing them through a CoalescingProxy cached per pair of
 * parameter class and result class. withCoalescingProxy looks up the proxy, or creates it through
 * createProxy, and then hands it the argument, tag and block.
 */
package com.weldaza.fma.core.functional

import java.lang.reflect.Type
import java.util.concurrent.ConcurrentMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import util.keyOf

interface CoalescenceOwner {

    companion object {
        operator fun invoke(
            ioDispatcher: CoroutineDispatcher,
            timeoutMs: Long = 30_000L,
            logger: ((String) -> Unit)? = null
        ): CoalescenceOwner = DefaultCoalescenceOwner(ioDispatcher, timeoutMs, logger)
    }

    val dispatcher: CoroutineDispatcher

    val proxyCache: ConcurrentMap<Pair<Type, Type>, CoalescingProxy<*, *>>

    /**
     * Use when calling a suspendable method that will produce the same value from the same argument
     * in order to coalesce several duplicate invocations.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T : Any, R : Any> withCoalescingProxy(
        param: T,
        resultType: Class<R>,
        tag: String,
        timeoutOverrideMs: Long?,
        block: suspend (T) -> R
    ): R {
        // The key uses types only, so calls with different argument values but the same types
        // share one proxy; the unchecked cast below relies on this key.
        val cacheKey = param.javaClass keyOf resultType
        // timeoutOverrideMs matters only for the call that creates the proxy; later calls with the
        // same key reuse that proxy whatever override they pass. Kotlin's getOrPut on a
        // ConcurrentMap may run the factory more than once under contention.
        return proxyCache.getOrPut(cacheKey) {
            createProxy(
                param.javaClass,
                resultType,
                dispatcher,
                timeoutOverrideMs
            )
        }.let { proxy ->
            withContext(coroutineContext) {
                (proxy as CoalescingProxy<T, R>).process(param, tag, block)
            }
        }
    }

    fun <T, R : Any> createProxy(
        paramType: Class<T>,
        resultType: Class<R>,
        ioDispatcher: CoroutineDispatcher,
        timeoutOverrideMs: Long? = null
    ): CoalescingProxy<T, R>

    public val coroutineContext: CoroutineContext
}
