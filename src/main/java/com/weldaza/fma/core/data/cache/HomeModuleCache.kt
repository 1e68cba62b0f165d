/*
 * Keeps home screen modules in memory. getAll reports them as Available only while the gym, the
 * user and the one-day save window all still match. save records all three before it publishes the
 * list.
 */
package com.weldaza.fma.core.data.cache

import app.model2.HomeScreenItem
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class HomeModuleCache {
    private var cachedGymId = 0L
    private var cachedUserId: String = ""
    private var cachedAt: Long = 0L
    private val modulesState = MutableStateFlow(listOf<HomeScreenItem>())
    /**
     * Changing this makes getAll emit again when an equal list is saved for another gym or user,
     * because an equal list alone would not emit.
     */
    private val savedFor = MutableStateFlow(0L to "")
    fun getAll(gymId: Long, userId: String): Flow<AvailabilityState<List<HomeScreenItem>>> {
        return modulesState.combine(savedFor) { modules, _ -> modules }.map {
            when {
                it.isEmpty() -> AvailabilityState.Loading
                // Modules are only valid for the same gym and user, and for one day
                cachedGymId != gymId || cachedUserId != userId || TimeUnit.DAYS.toMillis(1) < abs(
                    cachedAt - System.currentTimeMillis()
                ) -> {
                    // Example: a save made 25 hours ago gives 90,000,000 ms, which is over the
                    // 86,400,000 ms limit, so the result is Unavailable.
                    AvailabilityState.Unavailable
                }
                else -> AvailabilityState.Available(it)
            }
        }
    }

    /**
     * Emits nothing, so collectors keep their last state until the next emission.
     */
    fun invalidate() {
        cachedAt = 0L
    }

    fun save(gymId: Long, userId: String, modules: List<HomeScreenItem>) {
        cachedAt = System.currentTimeMillis()
        cachedGymId = gymId
        cachedUserId = userId
        modulesState.value = modules
        savedFor.value = gymId to userId
    }
}
