/*
 * Reads display strings from a StaffChoice: named and substitute staff give values from their
 * staff entity, while AnyStaff and NoStaff give null.
 */
package app.home.mapping

import app.common.normalizedFullName
import app.model2.StaffChoice

fun StaffChoice.getProviderName(): String? {
    return when (this) {
        is StaffChoice.AnyStaff, StaffChoice.NoStaff -> null
        is StaffChoice.NamedStaff -> this.staff.staffName
        is StaffChoice.SubstituteStaff -> this.staff.staffName
    }
}

/**
 * Uses normalizedFullName instead of staffName, so for the same staff this can differ from
 * getProviderName.
 */
fun StaffChoice.getLocationLabel(): String? {
    return when (this) {
        is StaffChoice.AnyStaff, StaffChoice.NoStaff -> null
        is StaffChoice.NamedStaff -> this.staff.normalizedFullName()
        is StaffChoice.SubstituteStaff -> this.staff.normalizedFullName()
    }
}
