package com.weldaza.fma.feature.profile.presentation.mapper

import androidx.annotation.ColorInt
import app.profile.format.fullName
import com.weldaza.fma.feature.profile.domain.ProfileUser
import com.weldaza.fma.feature.profile.presentation.UserIdentityView

// "N/A N/A" means both name parts hold the placeholder, so the given empty text is shown instead
fun ProfileUser.toFullNameItem(
    emptyFullName: String,
    @ColorInt emptyFullNameColor: Int,
    @ColorInt fullNameColor: Int
) = if (fullName() == "N/A N/A") {
    // The email is left out here, so an address only ever appears next to a real name.
    UserIdentityView(
        fullName = emptyFullName,
        firstName = firstName,
        lastName = lastName,
        color = emptyFullNameColor,
        emailAddress = null
    )
} else {
    // Only this branch uses the computed full name and the normal colour.
    UserIdentityView(
        fullName = fullName(),
        firstName = firstName,
        lastName = lastName,
        color = fullNameColor,
        emailAddress = email
    )
}
