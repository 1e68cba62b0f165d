/*
 * Derives a numeric subscriber id from the selected gym's siteId, offered as a suspend result, a
 * flow, or callbacks for Java callers. All three paths go through GetSelectedGymInfo and convert
 * siteId with NumericId's fromLong.
 */
package com.weldaza.fma.feature.location.domain.interactor

import androidx.compose.runtime.internal.StabilityInferred
import app.model2.NumericId
import app.model2.UseCase
import app.model2.WapLocationInfoEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class GetSelectedLocationSubscriberId(
    private val getSelectedLocation: GetSelectedGymInfo,
) : UseCase<Unit, NumericId> {
    suspend fun asSuspending(): NumericId {
        return getSelectedLocation.fetchSelectedGymInfo().siteId.let { NumericId.run { it.fromLong() } }
    }

    /**
     * Launches a coroutine in a new scope that fetches the subscriber id and passes it
     * to [onSuccess], or passes any exception to [onError].
     */
    fun forJava(onSuccess: (Long) -> Unit, onError: (Exception) -> Unit) {
        // The coroutine is launched on the main dispatcher, so both callbacks run there.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val subscriberId = asSuspending()
                onSuccess(subscriberId.toLong())
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    override fun invoke(param: Unit?): Flow<NumericId> {
        // Emits a new id each time the selected gym info flow emits.
        return getSelectedLocation().map { location: WapLocationInfoEntity -> NumericId.run { location.siteId.fromLong() } }
    }
}
