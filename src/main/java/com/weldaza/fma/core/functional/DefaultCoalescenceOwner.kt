/*
 * Default CoalescenceOwner: keeps proxies in a ConcurrentHashMap and builds each one with the
 * per-call timeout override, or failing that the owner-wide timeoutMs, optionally logging every
 * creation.
 */
package com.weldaza.fma.core.functional

import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.SupervisorJob

internal class DefaultCoalescenceOwner(
    override val dispatcher: CoroutineDispatcher,
    private val timeoutMs: Long,
    private val logger: ((String) -> Unit)?
) : CoalescenceOwner {

    override val proxyCache: ConcurrentMap<Pair<Type, Type>, CoalescingProxy<*, *>> = ConcurrentHashMap()

    override fun <T, R : Any> createProxy(
        paramType: Class<T>,
        resultType: Class<R>,
        ioDispatcher: CoroutineDispatcher,
        timeoutOverrideMs: Long?,
    ): CoalescingProxy<T, R> {
        logger?.invoke("Created new CoalescingProxy with timeOut of ${timeoutOverrideMs ?: timeoutMs}ms for paramType: $paramType and resultType: $resultType")
        // For example, with timeoutMs 30000 and an override of 5000, the proxy gets 5000ms; a null
        // override gives 30000ms.
        return CoalescingProxy<T, R>(ioDispatcher, timeoutOverrideMs ?: timeoutMs, logger)
    }

    override val coroutineContext: CoroutineContext = SupervisorJob()

}
