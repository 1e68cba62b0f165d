package com.weldaza.fma.feature.profile.presentation.mapper

import com.weldaza.fma.feature.common.text.StringUtils
import app.model2.ConnectUserProfile

fun ConnectUserProfile.formatFullName(): String {
    return "${firstName.trim()} ${lastName.trim()}".trim()
}

fun ConnectUserProfile.formatCompactName(): String {
    return StringUtils.capitalize(firstName.trim()) + StringUtils.capitalize(lastName.trim())
}
