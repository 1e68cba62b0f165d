/*
 * Shows a single-line search field whose text lives in a caller-supplied state and reports
 * searches through onSearch. Each real edit restarts a delayed automatic search that calls
 * onSearch(false). The clear button empties the text and calls onSearch(false) at once. The
 * keyboard Done action calls onSearch(true), which lets callers tell an explicit submit apart from
 * automatic ones. Focus changes are copied into focusState so the caller can react to them.
 */
package com.weldaza.fma.feature.location

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldaza.fma.core.compose.theme.ThemeColors
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * state and focusState default to states remembered locally, so a caller sees text or focus only
 * if it passes its own. An autoDelay of 0 or less turns off the automatic search, leaving only
 * Done and the clear button to call onSearch.
 */
@Composable
fun SearchView(
    state: MutableState<String> = remember { mutableStateOf("") },
    focusState: MutableState<Boolean> = remember { mutableStateOf(false) },
    icon: ImageVector = Icons.Default.Search,
    hint: String = "",
    autoDelay: Long = 300,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
        textColor = ThemeColors.foregroundColor(),
        backgroundColor = MaterialTheme.colors.surface,
        cursorColor = ThemeColors.foregroundColor(),
        focusedBorderColor = MaterialTheme.colors.surface,
        unfocusedBorderColor = MaterialTheme.colors.surface,
        leadingIconColor = ThemeColors.foregroundColor(),
        trailingIconColor = ThemeColors.foregroundColor()
    ),
    onSearch: (Boolean) -> Unit = {},
) {
    // This scope belongs to this composable, so a pending delayed search is cancelled when the
    // field leaves composition.
    val scope = rememberCoroutineScope()
    // The job is kept in remembered state so that the job launched by one edit can still be
    // reached and cancelled by the next edit.
    var job: Job? by remember { mutableStateOf(null) }

    OutlinedTextField(
        value = state.value,
        onValueChange = { value ->
            if (value != state.value) {
                // Callbacks that repeat the current text, such as those caused by cursor or
                // selection moves, fail the check above and start no search.
                state.value = value
                // Debounce: restart the pending automatic search on every change
                if (autoDelay > 0L) {
                    // With autoDelay 300, typing three characters 100 ms apart cancels the first
                    // two jobs, so onSearch(false) fires once, 300 ms after the last character.
                    job?.cancel()
                    job = scope.launch {
                        delay(autoDelay)
                        onSearch(false)
                    }
                }
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .onFocusChanged {
                // This runs on every focus event, so focusState always matches the field's current
                // focus.
                focusState.value = it.isFocused
            },
        textStyle = TextStyle(fontSize = 18.sp),
        placeholder = {
            Text(
                text = hint,
                color = colors.textColor(enabled = true).value,
                style = MaterialTheme.typography.body1.copy(color = ThemeColors.foregroundColor()),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        },
        leadingIcon = {
            Icon(
                icon,
                "",
                modifier = Modifier
                    .padding(16.dp)
                    .size(24.dp)
            )
        },
        trailingIcon = {
            if (state.value.isNotEmpty()) {
                // The button is shown only while there is text, and clearing the field triggers
                // onSearch(false) right away without waiting for the delay.
                IconButton(
                    onClick = {
                        state.value = ""
                        onSearch(false)
                    },
                    content = {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = "close",
                            tint = MaterialTheme.colors.onSurface,
                            modifier = Modifier.size(24.dp)
                        )
                    }
                )
            }
        },
        singleLine = true,
        maxLines = 1,
        shape = RoundedCornerShape(8.dp),
        keyboardActions = KeyboardActions(onDone = {
            onSearch(true)
        }),
        colors = colors,
    )
}
