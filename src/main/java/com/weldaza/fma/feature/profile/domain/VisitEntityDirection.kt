/*
 * Which visits a request covers; PREVIOUS is used for the header count.
 */
package com.weldaza.fma.feature.profile.domain

enum class VisitEntityDirection {
    UPCOMING,
    PREVIOUS,
    ALL,
}
