/*
 * Staff name helpers. fullName trims both names and joins them with one space, while
 * normalizedFullName joins the capitalized parts with no separator.
 */
package app.common

import app.model2.StaffEntity
import com.weldaza.fma.feature.common.text.capitalize

fun StaffEntity.fullName() = "${firstName.trim()} ${lastName.trim()}"

fun StaffEntity.normalizedPrimary() = firstName.trim().capitalize()

fun StaffEntity.normalizedSecondary() = lastName.trim().capitalize()

fun StaffEntity.normalizedFullName() = normalizedPrimary() + normalizedSecondary()
