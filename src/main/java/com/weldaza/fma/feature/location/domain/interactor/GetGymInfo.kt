/*
 * Looks up a gym's location details from GlobalSettingsService, either as a stream that follows a
 * changing gym id or as a one-off suspending fetch.
 */
package com.weldaza.fma.feature.location.domain.interactor

import androidx.compose.runtime.internal.StabilityInferred
import app.model2.UseCase
import app.model2.WapLocationInfoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import repository.DataSource
import repository.GlobalSettingsService

@StabilityInferred(parameters = 0)
class GetGymInfo(private val repository: GlobalSettingsService) :
    UseCase<Flow<Long>?, WapLocationInfoEntity> {

    /**
     * flatMapLatest cancels the lookup for the previous id when a new one arrives, and null
     * entries are dropped so only found locations are emitted; a null param throws
     * IllegalStateException when this is called.
     */
    override operator fun invoke(
        param: Flow<Long>?
    ): Flow<WapLocationInfoEntity> = param?.flatMapLatest { gymId ->
        repository.getLocation(gymId = gymId.toInt()).filterNotNull()
    } ?: error("param cannot be null")

    suspend fun fetchGymInfo(param: Long, forceRefresh: Boolean = false): WapLocationInfoEntity {
        // Null leaves the choice of source to the repository. Ids are narrowed with toInt, so a
        // Long outside Int range wraps, e.g. 4294967297 becomes 1.
        val forceSource = if (forceRefresh) DataSource.NetworkSource else null
        val result =
            repository.getLocationSuspend(gymId = param.toInt(), source = forceSource)
        // A missing result becomes NoSuchElementException carrying the gym id.
        return result ?: throw NoSuchElementException("No location info for gym $param")
    }
}
