/*
 * Adapts a flow of cache availability states into a flow of country lists by collecting the source
 * through CountriesMappingCollector on each collect call.
 */
package com.weldaza.fma.core.data

import com.weldaza.fma.core.data.cache.AvailabilityState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model2.CountryEntity

class WorldRegionsRepositoryImplGetCountriesFromCacheInlinedMapClosure(private val flow: Flow<AvailabilityState<*>>): Flow<List<CountryEntity>> {
    override suspend fun collect(collector: FlowCollector<List<CountryEntity>>) {
        flow.collect(CountriesMappingCollector(collector))
    }
}
