/*
 * Joins the first letters of both names; an empty name adds nothing.
 */
package com.weldaza.fma.model

fun Staff.toInitials(): String {
    return "${firstName.firstOrNull() ?: ""}${lastName.firstOrNull() ?: ""}"
}
