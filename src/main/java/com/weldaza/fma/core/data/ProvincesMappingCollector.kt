/*
 * Maps each cache availability state to provinces: available results go through ProvinceMapper,
 * and every other state emits an empty list downstream.
 */
package com.weldaza.fma.core.data

import com.weldaza.fma.core.data.cache.AvailabilityState
import kotlinx.coroutines.flow.FlowCollector
import app.model2.Province2 as Province
import app.mapper3.ProvinceMapper

class ProvincesMappingCollector(private val collector: FlowCollector<List<Province>>) : FlowCollector<AvailabilityState<*>> {
    override suspend fun emit(value: AvailabilityState<*>) {
        val provinces = if (value is AvailabilityState.Available) {
            // Throws ClassCastException if an available result is not a list.
            ProvinceMapper.fromCache(value.result as List<*>)
        } else {
            emptyList()
        }
        collector.emit(provinces)
    }

}
