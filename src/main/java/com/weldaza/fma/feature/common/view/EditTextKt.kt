/*
 * Replaces an EditText's text with the given TextWatcher detached, then reattaches it.
 */
package com.weldaza.fma.feature.common.view

import android.text.TextWatcher
import android.widget.EditText

fun EditText.setTextIgnoringChanges(textWatcher: TextWatcher, text: String?) {
    this.runWithoutTextWatcher(textWatcher) {
        it.setText(text)
    }
}

fun EditText.runWithoutTextWatcher(textWatcher: TextWatcher, action: (editText: EditText) -> Unit) {
    // Does nothing while the view is the input method target, so typed text isn't overwritten.
    if (!this.isInputMethodTarget) {
        this.removeTextChangedListener(textWatcher)
        action.invoke(this)
        this.addTextChangedListener(textWatcher)
    }
}
