/*
 * Observable visibility flag: show and hide write a private mutable state, and callers read it
 * through the read-only visible.
 */
package com.weldaza.fma.core.compose

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

open class VisibilityState {
    private var mutableVisible = mutableStateOf(false)
    val visible: State<Boolean> = mutableVisible

    fun hide() {
        mutableVisible.value = false
    }

    fun show() {
        mutableVisible.value = true
    }
}
