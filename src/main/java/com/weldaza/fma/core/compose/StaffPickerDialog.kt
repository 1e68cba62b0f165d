/*
 * Shows a staff selection dialog with an "all staff" checkbox above a lazy list of per-item
 * checkboxes built from ItemsState. Starting checks come from state.extraItems, and an empty set
 * means every item starts checked. The checked flags sit in a remembered plain list that is shared
 * with the closures that build the rows and handle OK. StaffPickerListItem keeps its own checked
 * state and reports each toggle through a callback that carries no value. Dismissing the dialog
 * outside its buttons calls onDismiss and then state.reset().
 */
package com.weldaza.fma.core.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.weldaza.fma.core.compose.theme.ThemeColors
import com.weldaza.properrideshop.R
import app.model2.StaffEntity

@Composable
fun StaffPickerDialog(
    modifier: Modifier = Modifier,
    state: ItemsState,
    onStaffSelected: (List<StaffEntity>)-> Unit,
    onDismiss: () -> Unit = {}
){
   val context = LocalContext.current
    // For example, empty extraItems checks all rows and the all-staff box, while extraItems
    // holding two items checks only those two rows.
    val allChecked = state.extraItems.isEmpty()

    val allStaffCheckedState = remember {
        mutableStateOf(allChecked)
    }

    // Built once, because remember has no keys, so later changes to state.items do not resize it.
    // It is a plain MutableList rather than snapshot state, so writing to it does not by itself
    // cause recomposition.
    val checkedListState = remember {
        List(state.items.size) {index-> allChecked || state.extraItems.contains(state.items[index]) }.toMutableList()
    }

    // onDismissRequest runs onDismiss before state.reset().
    AlertDialog(modifier = modifier.fillMaxWidth(),
        onDismissRequest = {
            onDismiss()
            state.reset()
        },
        containerColor = MaterialTheme.colors.surface,
        confirmButton ={
            TextButton(onClick = StaffPickerDialogStaffPickerDialogClosure3x1(checkedListState, context,
                onStaffSelected, state, onDismiss)) {
                Text(stringResource(id = R.string.ok))
            }
        },
        dismissButton = {
            TextButton( onClick = StaffPickerDialogStaffPickerDialogClosure4x1(onDismiss, state)) {
                Text(stringResource(com.weldaza.properrideshop.R.string.cancel))
            }
        },
        title = {
            Text(stringResource(id = R.string.select_staff))
        },
        text = {
            // Keyed on the all staff state so the items start again from their initial checked state
            key(allStaffCheckedState.value) {
                Column(modifier = Modifier
                ) {
                    //All staff check box
                    StaffPickerListItem(itemTitle= stringResource(id = R.string.all_staff),
                    checkedState = allStaffCheckedState.value,
                    onCheckedChanged = StaffPickerDialogStaffPickerDialogClosure5x1x1(allStaffCheckedState,
                        checkedListState)
                    )

                    // The row content comes from a closure given the items, the shared flag list
                    // and the all-staff state.
                    LazyColumn(content = StaffPickerDialogStaffPickerDialogClosure5x1x2(state, checkedListState,
                        allStaffCheckedState))
                }
            }

        } )
}

@Composable
internal fun StaffPickerListItem(itemTitle: String, checkedState: Boolean,
                        onCheckedChanged: () -> Unit){
    // Seeded only once, so a new checkedState argument is ignored while this item stays composed.
    // The parent's key block works around this by recreating the items.
    val localCheckedState = remember {
        mutableStateOf(checkedState)
    }
    Row(modifier = Modifier
        .fillMaxWidth()
        .clickable {
            // A row click flips the local state first. The callback receives no value, so the
            // caller must track the result itself.
            localCheckedState.value = !localCheckedState.value
            onCheckedChanged()
        },
        verticalAlignment = Alignment.CenterVertically ) {

        Box(modifier = Modifier.fillMaxWidth()) {
            Text(text=itemTitle, modifier = Modifier.align(alignment = Alignment.CenterStart))
            // Takes the box's requested value rather than flipping, then notifies the same way a
            // row click does.
            Checkbox(checked = localCheckedState.value, onCheckedChange ={
                localCheckedState.value = it
                onCheckedChanged()
            },
                modifier = Modifier.align(alignment = Alignment.CenterEnd),
                colors = CheckboxDefaults.colors(checkedColor = ThemeColors.primary(),
                    uncheckedColor = ThemeColors.primary(),
                checkmarkColor = ThemeColors.onPrimary(),
                disabledColor = ThemeColors.onSurface(),
                disabledIndeterminateColor = ThemeColors.onSurface())
            )
        }
    }

}
