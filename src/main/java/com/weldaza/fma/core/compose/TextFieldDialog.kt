/*
 * Shows a modal dialog whose rounded, surface-coloured card holds content built by
 * TextFieldDialogTextFieldDialogClosure2x1 from the title, the placeholder, both callbacks and a
 * local text state.
 */
package com.weldaza.fma.core.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun TextFieldDialog(
    title: String,
    placeholderText: String? = "",
    value: String,
    setShowDialog: (Boolean) -> Unit,
    setValue: (String) -> Unit
) {
    // The state takes value only on first composition, and remember keeps the edited text across
    // recompositions, so a later change to value does not reset it.
    val textField = remember { mutableStateOf(value) }

    // Dismiss requests such as back presses report false through setShowDialog, while taps outside
    // the dialog are switched off.
    Dialog(
        onDismissRequest = { setShowDialog(false) },
        properties = DialogProperties(
            dismissOnClickOutside = false
        )
    ) {
        // Content
        Surface(
            shape = RoundedCornerShape(24.dp),
            color = MaterialTheme.colors.surface,
            content = { TextFieldDialogTextFieldDialogClosure2x1(title, textField, placeholderText, setShowDialog, setValue)() }
        )
    }
}
