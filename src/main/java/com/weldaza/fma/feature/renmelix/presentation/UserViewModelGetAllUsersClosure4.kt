/*
 * Fallback for a flow of one related user: when the upstream fails, the collector gets a single
 * null and the cause is dropped.
 */
package com.weldaza.fma.feature.renmelix.presentation

import com.weldaza.fma.feature.profile.domain.ProfileUser
import kotlinx.coroutines.flow.FlowCollector

// Emits null in place of a failed upstream
internal class UserViewModelGetAllUsersClosure4 :
    suspend (FlowCollector<ProfileUser.RelatedUser?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ProfileUser.RelatedUser?>, cause: Throwable) {
        collector.emit(null)
    }
}
