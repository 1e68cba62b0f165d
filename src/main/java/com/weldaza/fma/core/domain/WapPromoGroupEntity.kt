/*
 * Immutable promo group record with id, name and sort order, serializable through
 * java.io.Serializable.
 */
package com.weldaza.fma.core.domain

import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

@StabilityInferred(parameters = 0)
data class WapPromoGroupEntity(
    val id: Long,
    val name: String,
    val sortOrder: Int
) : Serializable
