/*
 * Serves a site's payment methods by combining a remote data source with a local DAO cache behind
 * PaymentMethodService. Callers go through getPaymentMethods or observePaymentMethods, and the
 * DataSource value picks a cache path, a network path or a mixed path. The network path maps the
 * remote results and drops unknown ones. It adds an Account entry from the balance call when none
 * is present, sorts by name and, unless caching is skipped, stores the entity forms in the DAO.
 * With a null source the cache is read first, and a network fetch starts only when the cache is
 * empty or holds just an account, guarded by the shared isRefreshing flag.
 */
package com.weldaza.fma.core.data

import app.mapper3.toAccountBalanceEntity
import app.mapper3.toPaymentMethodSortState
import com.weldaza.fma.core.data.cache.AvailabilityState
import com.weldaza.fma.core.data.cache.PaymentMethodDao
import com.weldaza.fma.core.data.cache.asCachedResultFlowList
import com.weldaza.fma.core.data.cache.toCachedResultList
import com.weldaza.fma.core.data.remote.PaymentRemoteDataSource
import app.mapper2.toPaymentMethod as toDomainModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import mapper.toPaymentMethod
import mapper.toPaymentMethodApiArg
import app.model2.PaymentMethod2 as PaymentMethod
import app.params2.FindPaymentMethodsParam
import repository.DataSource
import repository.PaymentMethodService

class PaymentMethodRepositoryImpl(
    private val remotePaymentMethodService: PaymentRemoteDataSource,
    internal val cachedPaymentMethodService: PaymentMethodDao
) : PaymentMethodService {
    /**
     * Both null-source paths share this flag. With a cache that stays empty, consecutive checks
     * alternate: the first fetches and sets it, the next returns the cache and clears it, and the
     * third fetches again.
     */
    private var isRefreshing = false

    /**
     * The site id and sort order from the sort state pick the DAO query. The closure class also
     * receives this repository and the sort state.
     */
    private fun getPaymentMethodsListCache(findPaymentMethodsParam: FindPaymentMethodsParam): Flow<List<PaymentMethod>> {
        val paymentMethodSort = findPaymentMethodsParam.toPaymentMethodSortState()

        val cachedResults = cachedPaymentMethodService.getPaymentMethods(
            paymentMethodSort.siteId,
            paymentMethodSort.sortOrder
        ).asCachedResultFlowList()

        // Maps each cached result to domain payment methods
        return PaymentMethodRepositoryImplGetPaymentMethodsListCacheInlinedMapClosure(
            cachedResults,
            this,
            paymentMethodSort
        )
    }

    private suspend fun getPaymentMethodsListCacheSuspend(findPaymentMethodsParam: FindPaymentMethodsParam): List<PaymentMethod> {
        val paymentMethodSort = findPaymentMethodsParam.toPaymentMethodSortState()

        val cachedPaymentMethodResult = cachedPaymentMethodService.loadPaymentMethods(
            paymentMethodSort.siteId,
            paymentMethodSort.sortOrder
        ).toCachedResultList()

        // Unavailable and Loading both return an empty list, so a null-source caller treats either
        // as an empty cache and goes to the network. Only Unavailable also wipes the site's cached
        // rows.
        return when (cachedPaymentMethodResult) {
            is AvailabilityState.Available -> {
                cachedPaymentMethodResult.result.map { it.toDomainModel() }
            }

            is AvailabilityState.Unavailable -> {
                cachedPaymentMethodService.deletePaymentMethodsForSite(paymentMethodSort.siteId)

                emptyList()
            }

            is AvailabilityState.Loading -> {
                emptyList()
            }
        }
    }

    private suspend fun getPaymentMethodsListNetwork(
        findPaymentMethodsParam: FindPaymentMethodsParam,
        skipCache: Boolean = false
    ): List<PaymentMethod> {
        val arg = findPaymentMethodsParam.toPaymentMethodApiArg()

        // Get payment methods response
        val result = remotePaymentMethodService.getPaymentMethods(arg.siteId)

        // Unknown entries are removed before the account check, so an unknown entry can never
        // stand in for an account.
        val paymentMethods = result.map { it.toPaymentMethod() }
            .filterNot { it is PaymentMethod.Unknown }.toMutableList()

        // Get balance only if there are no account payment methods
        if (paymentMethods.none { it is PaymentMethod.Account }) {
            // For example, if the remote returns two cards and no account, the balance is fetched
            // and an Account is appended, giving three entries before sorting.
            paymentMethods += PaymentMethod.Account(
                balance = remotePaymentMethodService.getBalance()
            )
        }

        // Sorting happens after the append so the added account also falls into name order.
        paymentMethods.sortWith(PaymentMethodNameComparator())

        // Store in database
        if (!skipCache) {
            // mapNotNull drops entries without an entity form, so fewer rows may be stored than
            // are returned; the returned list is still complete.
            val paymentMethodEntities =
                paymentMethods.mapNotNull { it.toAccountBalanceEntity() }
            cachedPaymentMethodService.storePaymentMethods(
                findPaymentMethodsParam.siteId,
                paymentMethodEntities
            )
        }

        return paymentMethods
    }

    /** Account-only means only one payment method which is an account balance */
    private fun isOnlyAccountBalance(paymentMethods: List<PaymentMethod>): Boolean {
        // For example, [Account] gives true, while [Account, card] and [] give false.
        return paymentMethods.size == 1 && paymentMethods.first() is PaymentMethod.Account
    }

    override suspend fun getPaymentMethods(
        findPaymentMethodsParam: FindPaymentMethodsParam,
        source: DataSource
    ): List<PaymentMethod> {
        return when (source) {
            is DataSource.CacheFirstSource -> {
                getPaymentMethodsListCacheSuspend(findPaymentMethodsParam)
            }

            is DataSource.NetworkSource -> {
                getPaymentMethodsListNetwork(findPaymentMethodsParam)
            }

            is DataSource.CachingOptions -> {
                // When skipCaching is true, the network list is returned but nothing is written to
                // the DAO.
                getPaymentMethodsListNetwork(findPaymentMethodsParam, source.skipCaching)
            }

            null -> {
                val cachedPayments = getPaymentMethodsListCacheSuspend(findPaymentMethodsParam)
                // For example, if the cache holds only an Account and no refresh is pending, the
                // fresh network list is returned instead of the cached one.
                if (!isRefreshing && (cachedPayments.isEmpty() || isOnlyAccountBalance(
                        cachedPayments
                    ))
                ) {
                    isRefreshing = true
                    // Fetch and return the network result
                    getPaymentMethodsListNetwork(findPaymentMethodsParam)
                } else {
                    // Return cache
                    isRefreshing = false
                    cachedPayments
                }
            }
        }
    }

    override fun observePaymentMethods(
        findPaymentMethodsParam: FindPaymentMethodsParam,
        source: DataSource
    ): Flow<List<PaymentMethod>> {
        return when (source) {
            is DataSource.CacheFirstSource -> {
                getPaymentMethodsListCache(findPaymentMethodsParam)
            }

            is DataSource.NetworkSource -> {
                // Emission only starts after the fetch finishes. If the fetch throws, the flow
                // ends with that exception before any cache emission.
                flow {
                    // Fetch from network and ignore result
                    getPaymentMethodsListNetwork(findPaymentMethodsParam)
                    // Return cache
                    emitAll(getPaymentMethodsListCache(findPaymentMethodsParam))
                }
            }

            is DataSource.CachingOptions -> {
                flow {
                    // Fetch from network and emit the result
                    emit(getPaymentMethodsListNetwork(findPaymentMethodsParam, source.skipCaching))
                }
            }

            null -> {
                // The fetch runs inside onEach before the list goes downstream, so the empty or
                // account-only list is still emitted. Refreshed data can only reach collectors
                // through a later emission of the cache flow.
                getPaymentMethodsListCache(findPaymentMethodsParam)
                    .onEach { cachedPayments ->
                        if (!isRefreshing && (cachedPayments.isEmpty() || isOnlyAccountBalance(
                                cachedPayments
                            ))
                        ) {
                            isRefreshing = true
                            // Fetch and update cache, and do nothing with the result
                            getPaymentMethodsListNetwork(findPaymentMethodsParam)
                        } else {
                            isRefreshing = false
                        }
                    }
            }
        }
    }

    override suspend fun clearPaymentMethods() {
        // This clears rows for every site, unlike the Unavailable branch, which clears a single
        // site.
        cachedPaymentMethodService.deleteAllPaymentMethods()
    }

    override suspend fun deletePaymentMethod(uniqueId: String, siteId: Int): Boolean {
        // Only the first list emitted by the cache flow is read. The inner first throws
        // NoSuchElementException when no cached row has this id.
        val paymentMethodEntity =
            cachedPaymentMethodService.getPaymentMethods(siteId).first()
                .first { it.id == uniqueId }

        val result =
            remotePaymentMethodService.isPaymentMethodActive(paymentMethodEntity.billingInfoId)

        // The local row is removed only when the remote check returns true; otherwise the cache is
        // left as is and false is returned.
        if (result) {
            cachedPaymentMethodService.deletePaymentMethod(uniqueId)
        }

        return result
    }
}
