package com.weldaza.fma.core.compose

import androidx.compose.runtime.MutableState

// Clears the text field when its clear icon is clicked.
internal class TextFieldDialogTextFieldDialogClosure2x1x1x3x1x1(
    private val textField: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        textField.value = ""
    }
}
