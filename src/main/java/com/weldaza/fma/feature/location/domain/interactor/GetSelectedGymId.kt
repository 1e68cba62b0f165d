/*
 * Exposes the selected gym id kept in a TimestampStore, both as a stream that drops repeated equal
 * values and as a direct read.
 */
package com.weldaza.fma.feature.location.domain.interactor

import app.model2.UseCase
import app.prefs3.TimestampStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class GetSelectedGymId(
    private val gymIdStorage: TimestampStore,
) : UseCase<Unit, Long> {

    override operator fun invoke(param: Unit?): Flow<Long> =
        gymIdStorage.observeTimestamp().distinctUntilChanged()

    fun current(): Long = gymIdStorage.getTimestamp()

    /**
     * Suspending wrapper over current(); the read itself does not suspend.
     */
    suspend fun selectedGymId(): Long = current()
}
