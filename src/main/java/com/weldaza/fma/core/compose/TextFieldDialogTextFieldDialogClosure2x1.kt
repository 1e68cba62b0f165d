/*
 * Composable body of a text-input dialog. The user edits a draft held in the caller-owned
 * textField state, and the draft reaches setValue only on OK. Cancel closes through
 * setShowDialog(false) without calling setValue. OK passes the current draft to setValue and then
 * closes. Because the draft lives in textField rather than in this class, its text survives
 * recomposition and starts as whatever the caller put there.
 */
package com.weldaza.fma.core.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.weldaza.properrideshop.R

// Content of the text field dialog: title, the editable text with its clear icon, and cancel / OK buttons.
internal class TextFieldDialogTextFieldDialogClosure2x1(
    private val title: String,
    private val textField: MutableState<String>,
    private val placeholderText: String?,
    private val setShowDialog: (Boolean) -> Unit,
    private val setValue: (String) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(modifier = Modifier.padding(20.dp)) {
            Text(text = title, style = MaterialTheme.typography.h6)
            // remember(textField) keeps one change handler until a different state object is
            // passed, so the recomposition after each keystroke does not build a new one. A null
            // placeholderText shows an empty placeholder through orEmpty, and singleLine keeps the
            // input on one line.
            OutlinedTextField(
                value = textField.value,
                onValueChange = remember(textField) { TextFieldDialogTextFieldDialogClosure2x1x1x1x1(textField) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                placeholder = { Text(text = placeholderText.orEmpty()) },
                trailingIcon = { TextFieldDialogTextFieldDialogClosure2x1x1x3(textField)() },
                singleLine = true
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.End
            ) {
                // Cancel never calls setValue, so the caller's committed value is unchanged; the
                // edited draft stays in textField.
                TextButton(onClick = { setShowDialog(false) }) {
                    Text(text = stringResource(R.string.cancel))
                }
                // Order of the two calls: setValue receives the draft before the dialog is hidden.
                // For example, typing "abc" and pressing OK calls setValue("abc") and then
                // setShowDialog(false).
                TextButton(onClick = {
                    setValue(textField.value)
                    setShowDialog(false)
                }) {
                    Text(text = stringResource(R.string.ok))
                }
            }
        }
    }
}
