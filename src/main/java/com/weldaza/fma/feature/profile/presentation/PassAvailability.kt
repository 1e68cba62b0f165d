/*
 * Both variants forward their private active value to the shared isActive, and only Available also
 * carries a PassEntity.
 */
package com.weldaza.fma.feature.profile.presentation

import app.model2.PassEntity

sealed class PassAvailability(val isActive: Boolean) {
    data class Available(
        private val active: Boolean,
        val passEntity: PassEntity
    ) : PassAvailability(active)

    data class NotAvailable(private val active: Boolean) : PassAvailability(active)
}
