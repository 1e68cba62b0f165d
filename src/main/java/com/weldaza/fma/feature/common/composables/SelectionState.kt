/*
 * Selection progress: idle, pending, unavailable, or selected with an availability flag.
 */
package com.weldaza.fma.feature.common.composables

sealed class SelectionState {
    object Idle : SelectionState()
    object Pending : SelectionState()
    object Unavailable : SelectionState()
    data class Selected(val available: Boolean) : SelectionState()
}
