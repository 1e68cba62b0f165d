/*
 * Forwards each country list unchanged to the wrapped collector, adding no filtering, mapping or
 * buffering.
 */
package com.weldaza.fma.core.data

import kotlinx.coroutines.flow.FlowCollector
import app.model2.CountryEntity

class CountriesEmitter(private val collector: FlowCollector<List<CountryEntity>>): FlowCollector<List<CountryEntity>> {
    override suspend fun emit(value: List<CountryEntity>) {
        collector.emit(value)
    }
}
