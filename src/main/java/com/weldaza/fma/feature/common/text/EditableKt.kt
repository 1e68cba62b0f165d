/*
 * Trims surrounding whitespace from editable text in place.
 */
package com.weldaza.fma.feature.common.text

import android.text.Editable

fun Editable.trim() {
    val trimmed = this.toString().trim()
    this.clear()
    this.append(trimmed)
}
