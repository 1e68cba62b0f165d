/*
 * Maps each cache availability state to countries: available results go through CountryMapper, and
 * every other state emits an empty list downstream.
 */
package com.weldaza.fma.core.data

import com.weldaza.fma.core.data.cache.AvailabilityState
import kotlinx.coroutines.flow.FlowCollector
import app.model2.CountryEntity
import regions.CountryMapper

class CountriesMappingCollector(private val collector: FlowCollector<List<CountryEntity>>) : FlowCollector<AvailabilityState<*>> {
    override suspend fun emit(value: AvailabilityState<*>) {
        val countries = if (value is AvailabilityState.Available) {
            // Throws ClassCastException if an available result is not a list.
            CountryMapper.fromCache(value.result as List<*>)
        } else {
            emptyList()
        }
        collector.emit(countries)
    }

}
