/*
 * Composes the studio picker as layers in one Box: the map at the bottom, the full studio list
 * over it while shown, and the autocomplete results on top during a search. The visibility of the
 * list is kept in saveable state and shared with the list itself. A screen-view event is reported
 * each time the search or list state changes. All data and actions come from the caller, and every
 * parameter has a default.
 */
package com.weldaza.fma.feature.location

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.analytics.AnalyticsEvents2
import app.analytics.AnalyticsTracker
import app.location.AutocompleteResult
import app.location.LocationPickerItemModel
import app.model2.WapLocationEntity
import com.google.android.gms.maps.model.LatLng

/**
 * The studio picker: a map with the studios (blank when maps are not available) under a studio list
 * that can be folded away; while searching, the matching places and studio names replace both.
 */
@Composable
fun LocationPickerView(
    locations: State<List<LocationPickerItemModel>> = mutableStateOf(emptyList()),
    mapCenter: State<LatLng> = mutableStateOf(LatLng(0.0, 0.0)),
    pinLocation: State<LatLng> = mutableStateOf(LatLng(0.0, 0.0)),
    searchFocusState: MutableState<Boolean> = mutableStateOf(false),
    autocompleteList: List<AutocompleteResult> = emptyList(),
    locationEnabledState: MutableState<Boolean> = mutableStateOf(false),
    onClearQuery: (AutocompleteResult) -> Unit = LocationPickerViewLocationPickerViewClosure,
    selectLocation: (WapLocationEntity) -> Unit = LocationPickerViewLocationPickerViewClosure2,
    onReturnView: (WapLocationEntity, AnalyticsTracker) -> Unit = LocationPickerViewLocationPickerViewClosure3,
    onToggleBottomSheet: (WapLocationEntity, AnalyticsTracker) -> Unit = LocationPickerViewLocationPickerViewClosure4,
    onSearchClicked: () -> Unit = LocationPickerViewLocationPickerViewClosure5,
    onRationaleDismissed: () -> Unit = LocationPickerViewLocationPickerViewClosure6,
    onScreenView: (AnalyticsTracker) -> Unit = LocationPickerViewLocationPickerViewClosure7,
) {
    // Starts out showing the list and survives configuration changes. It is passed to the list as
    // viewTypeState, so the list can change it.
    val listVisible = rememberSaveable { mutableStateOf(true) }
    // The search layer needs both focus on the search field and at least one result.
    val searching = searchFocusState.value && autocompleteList.isNotEmpty()

    // Runs again whenever either key changes. A search reports the picker screen, a visible list
    // reports the gym list, and a map-only view also reports the picker screen.
    LaunchedEffect(searching, listVisible.value) {
        onScreenView(
            when {
                searching -> AnalyticsEvents2.locationPicker()
                listVisible.value -> AnalyticsEvents2.gymList()
                else -> AnalyticsEvents2.locationPicker()
            }
        )
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // Always composed. The list and the search results draw on top of it when present.
        LocationPickerMap(
            modifier = Modifier.fillMaxSize(),
            list = locations,
            latLong = mapCenter,
            focusedLatLong = pinLocation,
            locationPermissionState = locationEnabledState,
            onFocusLocation = selectLocation,
            onFavoriteClick = onToggleBottomSheet,
            onItemClick = onReturnView,
            onMyLocationClick = onSearchClicked,
        )
        if (listVisible.value) {
            // Fills the Box with an opaque surface background, so the map underneath is hidden
            // while the list shows.
            LocationPickerList(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.surface),
                list = locations,
                viewTypeState = listVisible,
                onFavoriteClick = onToggleBottomSheet,
                onItemClick = onReturnView,
            )
        }
        if (searching) {
            AutocompleteList(
                results = autocompleteList,
                onResultClick = { result ->
                    onClearQuery(result)
                    onRationaleDismissed()
                },
            )
        }
    }
}

/**
 * Lists autocomplete results as tappable rows with a primary line and an optional secondary line.
 */
@Composable
private fun AutocompleteList(
    results: List<AutocompleteResult>,
    onResultClick: (AutocompleteResult) -> Unit,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.surface),
    ) {
        items(results) { result ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onResultClick(result) }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            ) {
                Text(text = result.primaryText, style = MaterialTheme.typography.body1)
                // The secondary line is left out when it is blank.
                if (result.secondaryText.isNotBlank()) {
                    Text(text = result.secondaryText, style = MaterialTheme.typography.body2)
                }
            }
            // The indent matches the row's horizontal padding, so dividers line up with the text.
            Divider(startIndent = 16.dp)
        }
    }
}
