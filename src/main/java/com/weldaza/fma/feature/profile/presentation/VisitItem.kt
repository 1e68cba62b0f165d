package com.weldaza.fma.feature.profile.presentation

import com.weldaza.fma.feature.profile.domain.VisitEntityDirection
import app.model2.VisitEntity

sealed class VisitItem(val direction: VisitEntityDirection) {

    /**
     * Entity is available for the given direction.
     *
     * @property entity The visit entity
     * @property primaryActionLoading Whether the primary action button is currently loading
     * @property secondaryActionLoading Whether the secondary action button is currently loading
     */
    data class Available(
        val entity: VisitEntity,
        var primaryActionLoading: Boolean = false,
        var secondaryActionLoading: Boolean = false,
        val availableDirection: VisitEntityDirection
    ) : VisitItem(availableDirection)

    /**
     * No entries for given direction.
     */
    data class Empty(val emptyDirection: VisitEntityDirection) : VisitItem(emptyDirection)
}
