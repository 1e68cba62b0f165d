/*
 * Forwards each province list unchanged to the wrapped collector, adding no filtering, mapping or
 * buffering.
 */
package com.weldaza.fma.core.data

import kotlinx.coroutines.flow.FlowCollector
import app.model2.Province2 as Province

class ProvincesEmitter(private val collector: FlowCollector<List<Province>>) : FlowCollector<List<Province>> {
    override suspend fun emit(value: List<Province>) {
        collector.emit(value)
    }
}
