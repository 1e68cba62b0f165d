package com.weldaza.fma.feature.profile.presentation

import com.weldaza.fma.feature.profile.domain.VisitEntityDirection
import app.model2.VisitEntity

/**
 * Holds either an entity for a direction or a placeholder for a direction with no entries.
 */
sealed class VisitItem {
    /**
     * Every item carries a direction, including the empty placeholder.
     */
    abstract val direction: VisitEntityDirection

    /**
     * Entity is available for the given direction.
     *
     * @property entity The visit entity
     * @property isPrimaryActionLoading Whether the primary action button is currently loading
     * @property isSecondaryActionLoading Whether the secondary action button is currently loading
     */
    data class AvailableState(
        val entity: VisitEntity,
        override val direction: VisitEntityDirection,
        var isPrimaryActionLoading: Boolean = false,
        var isSecondaryActionLoading: Boolean = false,
    ) : VisitItem()

    /**
     * No entries for given direction.
     */
    data class EmptyVisitState(override val direction: VisitEntityDirection) : VisitItem()
}
