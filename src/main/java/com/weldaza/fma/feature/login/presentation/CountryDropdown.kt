/*
 * Country picker: an outlined button shows the chosen country or the label, and tapping it opens a
 * menu listing every country. Picking an item closes the menu and reports the country through
 * `onSelected`. The selection is not stored here, so the caller must pass the new value back as
 * `selected` for the button text to change. The only local state is whether the menu is open.
 */
package com.weldaza.fma.feature.login.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model2.CountryEntity
import com.weldaza.fma.feature.authentication.presentation.mapper.formatCountryName

/**
 * Field that picks one of [countries]; shows [label] until a country is chosen and [error] below it.
 */
@Composable
fun CountryDropdown(
    countries: List<CountryEntity>,
    selected: CountryEntity?,
    label: String,
    error: String?,
    onSelected: (CountryEntity) -> Unit,
    modifier: Modifier = Modifier
) {
    // `remember` keeps this flag across recompositions but not across activity recreation, after
    // which the menu starts closed.
    var expanded by remember { mutableStateOf(false) }
    Column(modifier = modifier) {
        OutlinedButton(onClick = { expanded = true }, modifier = Modifier.fillMaxWidth()) {
            // Shows the label until the caller supplies a non-null `selected`.
            Text(text = selected?.formatCountryName() ?: label)
        }
        // Tapping outside or pressing back closes the menu without reporting a selection.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Items appear in list order, and an empty list opens an empty menu.
            countries.forEach { country ->
                DropdownMenuItem(onClick = {
                    expanded = false
                    onSelected(country)
                }) {
                    Text(text = country.formatCountryName())
                }
            }
        }
        // Null hides the line. An empty string still adds an empty, padded `Text`.
        if (error != null) {
            Text(
                text = error,
                color = MaterialTheme.colors.error,
                style = MaterialTheme.typography.caption,
                modifier = Modifier.padding(start = 16.dp, top = 4.dp)
            )
        }
    }
}
