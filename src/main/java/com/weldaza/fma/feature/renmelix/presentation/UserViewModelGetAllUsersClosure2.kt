package com.weldaza.fma.feature.renmelix.presentation

import com.weldaza.fma.feature.profile.domain.ProfileUser
import kotlinx.coroutines.flow.FlowCollector

// Emits an empty list in place of a failed upstream
internal class UserViewModelGetAllUsersClosure2 :
    suspend (FlowCollector<List<ProfileUser.RelatedUser>>, Throwable) -> Unit {
    /**
     * The cause is dropped, so downstream collectors receive an empty list instead of the
     * exception.
     */
    override suspend fun invoke(
        collector: FlowCollector<List<ProfileUser.RelatedUser>>,
        cause: Throwable,
    ) {
        collector.emit(emptyList())
    }
}
