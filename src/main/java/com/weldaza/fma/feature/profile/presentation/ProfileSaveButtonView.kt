package com.weldaza.fma.feature.profile.presentation

/** View model for how the Save button should appear. */
data class ProfileSaveButtonView(
    val visible: Boolean,
    val enabled: Boolean,
)
