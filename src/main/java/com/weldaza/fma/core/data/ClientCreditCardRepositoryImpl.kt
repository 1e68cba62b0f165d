/*
 * Looks up a client's credit card in a local DAO cache, on the remote client service, or both,
 * chosen by the DataSource the caller passes to getClientCreditCard. Network reads store the card
 * in the cache, keyed by the site ID and client ID values, unless the caller asks to skip caching.
 * A cache hit is converted from the cached entity to the model type. A network error, or a
 * response for another client, gives null instead of an exception.
 */
package com.weldaza.fma.core.data

import app.mapper2.toClientCreditCard
import app.model2.NumericId
import com.weldaza.fma.core.data.cache.AvailabilityState
import com.weldaza.fma.core.data.cache.ClientCreditCardDao
import com.weldaza.fma.core.data.cache.entities.CachedClientCreditCard as ClientCreditCard2
import com.weldaza.fma.core.data.cache.toCachedResult
import com.weldaza.fma.core.data.remote.ClientRemoteDataSource
import com.weldaza.fma.core.domain.SubscriberClientId
import com.weldaza.fma.model.ClientCreditCard
import params.ClientParams
import repository.CreditCardService
import repository.DataSource

class ClientCreditCardRepositoryImpl(
    private val clientsService: ClientRemoteDataSource,
    private val cache: ClientCreditCardDao,
) : CreditCardService {
    /**
     * Returns the card only when the response's uniqueId equals the requested clientId and the
     * response carries a card. Otherwise, or if anything is thrown, it returns null.
     */
    private suspend fun getClientCreditCardFromNetwork(
        clientId: SubscriberClientId,
        siteId: NumericId,
        skipCache: Boolean,
    ): ClientCreditCard? {
        return try {
            // Only the site ID comes from the arguments. The clientId is used solely to check the
            // response.
            val params = ClientParams(
                siteIds = siteId.toLong(),
                isProfileRequest = true,
                isSignupRequest = false
            )
            val response = clientsService.fetchClient(params)

            // Only accept client credit card if the client unique ID matches the requested client ID
            if (response?.uniqueId == clientId) {
                val clientCreditCard = response.clientCreditCard
                // A matching client with no card falls through to null, and the cache is left
                // untouched.
                if (clientCreditCard != null) {
                    // The cache write happens before the return, so a failing insert is caught
                    // below and the card is dropped as null.
                    if (!skipCache) {
                        cache.insertCreditCard(
                            siteId = siteId.value,
                            clientId = clientId.value,
                            creditCard = clientCreditCard,
                        )
                    }
                    return clientCreditCard
                }
            }
            null
        } catch (e: Throwable) {
            // Every Throwable is swallowed here, so callers cannot tell a failed request from a
            // client without a card.
            null
        }
    }

    /**
     * Wraps the DAO lookup in an AvailabilityState, so callers branch on Available, Loading or
     * Unavailable rather than on a raw row.
     */
    private suspend fun getClientProfileCache(
        clientId: SubscriberClientId,
        siteId: NumericId,
    ): AvailabilityState<ClientCreditCard2> {
        val cachedResult = cache.getCreditCard(
            siteId = siteId.value,
            clientId = clientId.value,
        )

        return cachedResult.toCachedResult()
    }

    override suspend fun clearCreditCards() {
        cache.deleteCreditCards()
    }

    override suspend fun getClientCreditCard(
        clientId: SubscriberClientId,
        siteId: NumericId,
        source: DataSource,
    ): ClientCreditCard? {
        return when (source) {
            DataSource.CacheFirstSource -> {
                val cacheResult = getClientProfileCache(clientId, siteId)
                // In cache-first mode, Loading and Unavailable both give null, and no network
                // fallback is tried.
                if (cacheResult is AvailabilityState.Available) {
                    cacheResult.result.toClientCreditCard()
                } else {
                    null
                }
            }
            DataSource.NetworkSource -> {
                getClientCreditCardFromNetwork(clientId, siteId, skipCache = false)
            }
            is DataSource.CachingOptions -> {
                // The caller's skipCaching flag decides whether the fetched card is stored.
                getClientCreditCardFromNetwork(clientId, siteId, skipCache = source.skipCaching)
            }
            // With no source given, a cache hit wins and any other state, Loading included,
            // triggers a caching network fetch.
            null -> {
                when (val cacheResult = getClientProfileCache(clientId, siteId)) {
                    is AvailabilityState.Available -> cacheResult.result.toClientCreditCard()
                    AvailabilityState.Loading,
                    AvailabilityState.Unavailable -> {
                        getClientCreditCardFromNetwork(clientId, siteId, skipCache = false)
                    }
                }
            }
        }
    }
}
