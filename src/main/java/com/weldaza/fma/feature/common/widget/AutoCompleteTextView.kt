package com.weldaza.fma.feature.common.widget

import android.widget.AdapterView
import android.widget.AutoCompleteTextView

fun AutoCompleteTextView.onItemClickDo(
    action: (AutoCompleteTextView, Int) -> Unit
) {
    onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
        action.invoke(this, position)
    }
}

fun AutoCompleteTextView.performValidationAndNotify(
    afterFixApplied: () -> Unit
) {
    // performValidation may replace the text, so a change from this snapshot means a fix was
    // applied.
    val initialText = text?.toString()
    performValidation()
    if (initialText != text?.toString()) {
        post {
            afterFixApplied()
        }
    }
}

/**
 * Posts to perform validation on an [AutoCompleteTextView] input when the view doesn't have focus.
 */
fun AutoCompleteTextView.postPerformValidation(
    afterFixApplied: () -> Unit = {}
) {
    post {
        // Skipped while focused, so text the user is still typing is not rewritten.
        if (!isFocused) {
            performValidationAndNotify(afterFixApplied)
        }
    }
}

/**
 * Clears the shown error and validates the input again against the adapter's current items.
 */
fun AutoCompleteTextView.resetValidation() {
    error = null
    postPerformValidation()
}
