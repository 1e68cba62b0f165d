/*
 * Kind of visit shown by a home screen visit card.
 */
package com.weldaza.fma.feature.home.presentation

enum class VisitType {
    CLASS,
    APPOINTMENT,
    ENROLLMENT,
}
