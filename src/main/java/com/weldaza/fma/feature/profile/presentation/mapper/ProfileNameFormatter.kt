/*
 * Builds display names from a profile's first and last name, trimming each part first.
 */
@file:JvmName("ProfileNameFormatter")

package com.weldaza.fma.feature.profile.presentation.mapper

import com.weldaza.fma.feature.common.text.capitalize
import app.model2.ConnectUserProfile

fun ConnectUserProfile.formatFullName(): String {
    // With an empty last name, the outer trim drops the trailing space, so "Ann " becomes "Ann".
    return "${firstName.trim()} ${lastName.trim()}".trim()
}

fun ConnectUserProfile.formatCompactName(): String {
    return firstName.trim().capitalize() + lastName.trim().capitalize()
}
