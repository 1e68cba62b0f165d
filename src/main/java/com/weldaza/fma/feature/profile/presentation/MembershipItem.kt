package com.weldaza.fma.feature.profile.presentation

/**
 * An active pass as shown in the passes list.
 */
data class MembershipItem(
    val name: String,
    val expires: String,
    val remaining: String,
)
