/*
 * Shows a Material 3 alert dialog whose title and message come from the dialog type held in the
 * given DialogState, and only while that state's visible flag is true. Dismissing it from outside
 * and pressing its single OK button both call state.hide().
 */
package com.weldaza.fma.core.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.weldaza.fma.core.compose.theme.ThemeColors

@Composable
fun ErrorDialog(state: DialogState) {
    // The string resource takes priority over the literal title, and a null dialog type or missing
    // text falls through to an empty title.
    val title = state.dialogType?.titleRes?.let { stringResource(it) } ?: state.dialogType?.title ?: ""
    // The message is resolved in the same order as the title: resource first, then literal text,
    // then empty.
    val message = state.dialogType?.messageRes?.let { stringResource(it) } ?: state.dialogType?.message ?: ""
    if (state.visible.value) {
        AlertDialog(
            onDismissRequest = {
                state.hide()
            },
            confirmButton = {
                TextButton(onClick = {
                    state.hide()
                }) {
                    // Uses the platform's own OK string, so the app needs no resource for it.
                    Text(text = stringResource(id = android.R.string.ok))
                }
            },
            modifier = Modifier.fillMaxWidth(),
            title = {
                Text(text = title, style = MaterialTheme.typography.h6.copy(color = ThemeColors.textColor))
            },
            text = {
                Text(text = message, style = MaterialTheme.typography.body2.copy(color = ThemeColors.textColor))
            },
            containerColor = MaterialTheme.colors.surface
        )
    }
}
