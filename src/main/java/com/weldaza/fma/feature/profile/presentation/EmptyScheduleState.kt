package com.weldaza.fma.feature.profile.presentation

/**
 * Holds the title, the description and the action of an empty schedule state.
 */
data class EmptyScheduleState(
    val title: String,
    val description: String,
    val action: ProfileAction,
)
