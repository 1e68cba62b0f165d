/*
 * Gives the staff for a class or visit: any, none, a named member, or a substitute.
 */
package app.model2

sealed class StaffChoice {
    object AnyStaff : StaffChoice()

    object NoStaff : StaffChoice()

    data class NamedStaff(val staff: StaffEntity) : StaffChoice()

    data class SubstituteStaff(val staff: StaffEntity) : StaffChoice()
}
