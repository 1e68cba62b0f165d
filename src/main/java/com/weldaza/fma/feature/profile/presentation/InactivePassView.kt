package com.weldaza.fma.feature.profile.presentation

/**
 * Represents an inactive pass with its reason for inactivity.
 *
 * @property name The name of the inactive pass
 * @property reason The reason the pass is inactive
 */
data class InactivePassView(
    val name: String,
    val reason: String
)
