/*
 * Serves country and province lists for CountryService by combining a remote API with two cache
 * DAOs, and the DataSource passed in chooses the path. Network reads map and sort the response,
 * then write it into the cache unless asked to skip caching. Cache reads either observe the DAO as
 * a Flow or read it once in a suspend call. For NetworkSource the cache is cleared before
 * fetching, and the Flow variants then re-read the cache instead of emitting the fetched list.
 * With a null source the cache is tried first and the network fills it when the cache is empty.
 */
package com.weldaza.fma.core.data

import app.cache.params.FindCountriesCacheParam
import app.cache.params.FindProvincesCacheParam
import com.weldaza.fma.core.data.cache.AvailabilityState
import com.weldaza.fma.core.data.cache.CountryDao
import com.weldaza.fma.core.data.cache.ProvinceDao
import com.weldaza.fma.core.data.cache.asCachedResultFlowList
import com.weldaza.fma.core.data.cache.toCachedResultList
import com.weldaza.fma.core.data.remote.service.WorldRegionApi
import com.weldaza.fma.feature.profile.domain.defaultProvince
import app.mapper.toCountryModels
import converters.toDomainList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import mapper.toCountries
import app.mapper3.toCountriesSortState
import mapper.toProvincesResult
import app.mapper3.toProvincesSortState
import app.model2.CountryEntity
import app.model2.Province2
import app.params2.FindCountriesParam
import app.params2.FindProvincesParam
import repository.CountryService
import repository.DataSource

class WorldRegionsRepositoryImpl(
    private val remoteService: WorldRegionApi,
    private val countryCacheService: CountryDao,
    private val provinceCacheService: ProvinceDao,
) : CountryService {

    /**
     * The cached-result flow from the DAO is wrapped in
     * WorldRegionsRepositoryImplGetCountriesFromCacheInlinedMapClosure, and collectors of this
     * method see whatever lists that wrapper produces.
     */
    private fun getCountriesFromCache(param: FindCountriesCacheParam): Flow<List<CountryEntity>> =
        WorldRegionsRepositoryImplGetCountriesFromCacheInlinedMapClosure(
            countryCacheService.observeCountries(param.sortOrder)
                .asCachedResultFlowList()
        )

    /**
     * One-shot cache read: the DAO rows become an AvailabilityState, and every branch yields a
     * list that toCountries maps. Both Loading and Unavailable therefore come out as an empty
     * list, which callers read as an empty cache.
     */
    private suspend fun getCountriesFromCacheSuspend(param:FindCountriesCacheParam)=
        countryCacheService.getCountries(param.sortOrder)
            .toCachedResultList()
            .let {result ->
                when(result){
                    // An empty list here lets the null-source branch of getCountriesSuspend fall
                    // through to the network.
                    AvailabilityState.Loading->emptyList()
                    // Stale cache is cleared and nothing is returned
                    AvailabilityState.Unavailable-> {
                        countryCacheService.deleteAllCountries()
                        emptyList()
                    }
                    is AvailabilityState.Available-> result.result
                }
            }.toCountries()

    /**
     * The returned list is in comparator order, and the same list is what gets inserted into the
     * cache.
     */
    private suspend fun getCountriesFromNetwork(
        param: FindCountriesParam,
        skipCache: Boolean = false,
    ): List<CountryEntity> =
        remoteService.getCountries()
            .toCountryModels()
            .sortedList(param.comparator)
            .also {
                // With skipCache set, the caller gets fresh data while the cached rows stay as
                // they were.
                if (!skipCache) {
                    countryCacheService.insertCountries(it)
                }
            }

    private fun getProvincesFromCache(param: FindProvincesCacheParam): Flow<List<Province2>> =
        WorldRegionsRepositoryImplGetProvincesFromCacheInlinedMapClosure(
            provinceCacheService.observeProvincesByCountry(param.country,param.sortOrder)
                .asCachedResultFlowList()
        )

    /**
     * Mirrors getCountriesFromCacheSuspend for one country's provinces, queried by param.country
     * and sortOrder.
     */
    private suspend fun getProvincesFromCacheSuspend(param: FindProvincesCacheParam)=
        provinceCacheService.getProvincesByCountry(param.country,param.sortOrder)
            .toCachedResultList()
            .let{result->
                when(result){
                    AvailabilityState.Loading -> emptyList()
                    // Stale cache is cleared and nothing is returned
                    AvailabilityState.Unavailable -> {
                        provinceCacheService.deleteProvinces()
                        emptyList()
                    }
                    is AvailabilityState.Available -> result.result
                }
            }.toProvincesResult()

    private suspend fun getProvincesFromNetwork(
        param: FindProvincesParam,
        skipCache: Boolean = false,
    ): List<Province2> {
        // The default entry is added before caching, so a country with no provinces is cached as
        // one row. Later cache reads then see a non-empty list and do not query the network again.
        return remoteService.getProvinces(param.country.id)
            .toDomainList(param.country.id)
            .sortedList(param.comparator)
            // A country without provinces still gets a single default entry
            .ifEmpty { listOf(defaultProvince(param.country)) }
            .also {
                if (!skipCache) {
                    provinceCacheService.insertProvinces(it)
                }
            }
    }

    override suspend fun getCountriesSuspend(
        param: FindCountriesParam,
        source: DataSource?,
    ): List<CountryEntity> {
        return when (source) {
            DataSource.CacheFirstSource -> {
                getCountriesFromCacheSuspend(param.toCountriesSortState())
            }
            is DataSource.CachingOptions -> getCountriesFromNetwork(param, source.skipCaching)
            // Clearing first keeps rows from an earlier fetch out of the cache; if the fetch then
            // fails, the cache is left empty.
            DataSource.NetworkSource -> {
                countryCacheService.deleteAllCountries()
                getCountriesFromNetwork(param)
            }
            // Falls back to the network when the cache is empty
            null -> getCountriesFromCacheSuspend(param.toCountriesSortState()).takeIf {
                it.isNotEmpty()
            } ?: getCountriesFromNetwork(param)
        }
    }

    override fun getCountries(param: FindCountriesParam, source: DataSource): Flow<List<CountryEntity>> {
        return when(source) {
            is DataSource.CacheFirstSource -> getCountriesFromCache(param.toCountriesSortState())
            is DataSource.NetworkSource -> flow{
                countryCacheService.deleteAllCountries()
                getCountriesFromNetwork(param)
                getCountriesFromCache(param.toCountriesSortState()).collect(CountriesEmitter(this@flow))
            }
            is DataSource.CachingOptions -> flow {
                // Emits exactly one list, straight from the network, and then completes.
                emit(getCountriesFromNetwork(param, source.skipCaching))
            }
            // Observes the cache and fills it from the network whenever it is empty
            null -> getCountriesFromCache(param.toCountriesSortState())
                .distinctUntilChanged()
                .onEach {
                    // distinctUntilChanged keeps a repeated identical empty emission from starting
                    // a second fetch. onEach emits the empty list only after the fetch returns,
                    // and the insert lets the DAO emit the filled list.
                    if (it.isEmpty()) {
                        getCountriesFromNetwork(param)
                    }
                }
        }
    }

    override fun getProvinces(param: FindProvincesParam, source: DataSource): Flow<List<Province2>> {
        return when(source) {
            DataSource.CacheFirstSource -> {
                getProvincesFromCache(param.toProvincesSortState())
            }
            is DataSource.CachingOptions -> flow {
                // Emits exactly one list straight from the network; with skipCaching set, the
                // province cache is left untouched.
                emit(getProvincesFromNetwork(param, source.skipCaching))
            }
            DataSource.NetworkSource -> {
                flow{
                    provinceCacheService.deleteProvinces()
                    getProvincesFromNetwork(param)
                    // As with countries, the fetched provinces are discarded and the observed
                    // cache rows are forwarded through ProvincesEmitter.
                    getProvincesFromCache(param.toProvincesSortState()).collect(ProvincesEmitter(this))
                }
            }
            // Observes the cache and fills it from the network whenever it is empty
            null -> getProvincesFromCache(param.toProvincesSortState())
                .distinctUntilChanged()
                .onEach {
                    if (it.isEmpty()) {
                        // The list this fetch inserts is never empty because of the default entry,
                        // so the cache is refilled with at least one row.
                        getProvincesFromNetwork(param)
                    }
                }
        }
    }

    override suspend fun getProvincesSuspend(
        param: FindProvincesParam,
        source: DataSource?,
    ): List<Province2> {
        return when(source){
            DataSource.CacheFirstSource -> getProvincesFromCacheSuspend(param.toProvincesSortState())
            is DataSource.CachingOptions -> getProvincesFromNetwork(param,source.skipCaching)
            DataSource.NetworkSource -> {
                // Deletes all cached provinces, not just those of param.country, before fetching
                // and caching the new list.
                provinceCacheService.deleteProvinces()
                getProvincesFromNetwork(param)
            }
            // Falls back to the network when the cache is empty
            null -> getProvincesFromCacheSuspend(param.toProvincesSortState()).takeIf {
                it.isNotEmpty()
            } ?: getProvincesFromNetwork(param)
        }
    }
}
