/*
 * Renders an outlined cancel icon, described to accessibility services by the clear_accessibility
 * string, that runs a click handler built from the shared text state.
 */
package com.weldaza.fma.core.compose

import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.weldaza.properrideshop.R

// Clickable clear icon shown with the text field.
internal class TextFieldDialogTextFieldDialogClosure2x1x1x3(
    private val textField: MutableState<String>
) : @Composable () -> Unit {

    /**
     * remember(textField) keeps one handler object across recompositions and builds a new one only
     * when a different state object is passed in, so clickable gets a stable callback.
     */
    @Composable
    override fun invoke() {
        Icon(
            imageVector = Icons.Outlined.Cancel,
            contentDescription = stringResource(R.string.clear_accessibility),
            modifier = Modifier.clickable(
                onClick = remember(textField) { TextFieldDialogTextFieldDialogClosure2x1x1x3x1x1(textField) }
            )
        )
    }
}
