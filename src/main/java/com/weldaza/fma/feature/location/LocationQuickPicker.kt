/*
 * Shows the studios as a bottom sheet list and passes every tap back to the caller; it never
 * changes the selection itself. Each row gets its tick by comparing its id with
 * selectedLocationId, so the tick moves only when the caller passes a new id. A row gets its star
 * only when favorites are enabled and the item is a favorite. The list is capped in height, and a
 * spinner is drawn over it while loading. The main button looks up the selected id in the current
 * list and passes that item to onSelectAllClick.
 */
package com.weldaza.fma.feature.location

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.location.LocationQuickPickerItemState
import com.weldaza.fma.feature.common.composables.BottomSheetHandle
import com.weldaza.fma.feature.common.view.BrandButton
import com.weldaza.properrideshop.R

/**
 * Bottom sheet studio switcher: the studios with the current one ticked. Tapping a studio marks it,
 * the main button switches to the marked studio, "other locations" opens the full picker.
 */
@Composable
fun locationQuickPicker(
    locations: State<List<LocationQuickPickerItemState>>,
    favoritesEnabled: State<Boolean>,
    selectedLocationId: Long,
    isLoading: Boolean,
    onDismissRequest: () -> Unit,
    onItemClick: (LocationQuickPickerItemState) -> Unit,
    onSelectAllClick: (LocationQuickPickerItemState) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        BottomSheetHandle(modifier = Modifier.align(Alignment.CenterHorizontally))
        Text(
            text = stringResource(R.string.switch_studio),
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.h6,
        )
        // Caps the list at 420 dp, so a long list scrolls inside the sheet and the buttons below
        // stay on screen. The Box lets the spinner sit on top of the list.
        Box(modifier = Modifier.fillMaxWidth().heightIn(max = 420.dp)) {
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                // Reading locations.value here subscribes this composition, so a new list redraws
                // the rows. No key is given, so rows are identified by their position.
                items(locations.value) { location ->
                    QuickPickerRow(
                        location = location,
                        isSelected = location.id == selectedLocationId,
                        showFavorite = favoritesEnabled.value,
                        onClick = { onItemClick(location) },
                    )
                    // A divider follows every row, the last one included. It is indented 16 dp to
                    // line up with the row text.
                    Divider(startIndent = 16.dp)
                }
            }
            // The spinner is drawn over whatever rows exist; the rows are not hidden while
            // loading.
            if (isLoading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
        // This button only calls onDismissRequest; what opens after the sheet closes is up to the
        // caller.
        TextButton(
            onClick = onDismissRequest,
            modifier = Modifier.padding(horizontal = 8.dp),
        ) {
            Text(text = stringResource(R.string.other_locations))
        }
        // Looks up the selected id in the list at click time. If no item matches, for example
        // because the list has not loaded yet, the click does nothing.
        BrandButton(
            onClick = {
                locations.value.firstOrNull { it.id == selectedLocationId }?.let(onSelectAllClick)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
        ) {
            Text(text = stringResource(R.string.select))
        }
    }
}

/**
 * One row: the name and optional state text take the free width, followed by the star and then the
 * tick. Both icons have no content description, so screen readers skip them.
 */
@Composable
private fun QuickPickerRow(
    location: LocationQuickPickerItemState,
    isSelected: Boolean,
    showFavorite: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column all the width the icons leave, which pushes the icons
        // to the end of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = location.locationName, style = MaterialTheme.typography.body1)
            // A blank state hides the second line, so that row is shorter than the others.
            if (location.state.isNotBlank()) {
                Text(text = location.state, style = MaterialTheme.typography.body2)
            }
        }
        // The star needs both conditions: the favorites feature is on and the item is a favorite.
        if (showFavorite && location.isFavorite) {
            Icon(Icons.Default.Star, contentDescription = null, tint = MaterialTheme.colors.secondary)
        }
        if (isSelected) {
            Icon(Icons.Default.Check, contentDescription = null, tint = MaterialTheme.colors.primary)
        }
    }
}
