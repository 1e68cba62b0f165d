package app.common

import app.model2.StaffEntity
import com.weldaza.fma.feature.common.text.StringUtils

fun StaffEntity.fullName() = "${firstName.trim()} ${lastName.trim()}"

fun StaffEntity.normalizedPrimary() = StringUtils.normalize(firstName.trim())

fun StaffEntity.normalizedSecondary() = StringUtils.normalize(lastName.trim())

fun StaffEntity.normalizedFullName() = normalizedPrimary() + normalizedSecondary()
