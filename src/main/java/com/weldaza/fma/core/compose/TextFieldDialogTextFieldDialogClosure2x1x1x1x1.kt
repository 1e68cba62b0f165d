package com.weldaza.fma.core.compose

import androidx.compose.runtime.MutableState

// Copies each edit of the text field into its state.
internal class TextFieldDialogTextFieldDialogClosure2x1x1x1x1(
    private val textField: MutableState<String>
) : (String) -> Unit {

    override fun invoke(it: String) {
        // Stored unchanged, so an empty edit becomes an empty string.
        textField.value = it
    }
}
