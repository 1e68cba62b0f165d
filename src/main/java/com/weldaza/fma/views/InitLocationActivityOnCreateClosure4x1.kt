/*
 * Builds the activity's location picker screen. Two remembered states, search text and search
 * focus, are created here and shared by the toolbar and the content section. A toolbar search
 * update with text queries places through the activity's view model, and its completion callback
 * receives the same states. An update with empty text reloads the location instead. showUp and
 * region pass through unchanged.
 */
package com.weldaza.fma.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import com.weldaza.fma.feature.location.LocationPickerToolbar

/**
 * Compose content of [InitLocationActivity]: the location picker layout with its search toolbar
 * and the search callbacks against the activity's view model.
 */
internal class InitLocationActivityOnCreateClosure4x1(
    private val activity: InitLocationActivity,
    private val showUp: Boolean,
    private val region: String,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Read during composition because it is a composition local, then captured for callbacks
        // that run later outside composition.
        val focusManager = LocalFocusManager.current
        // remember keeps one state object across recompositions, and the toolbar, search callback
        // and content all share it.
        val searchState = remember { mutableStateOf("") }
        val searchFocusState = remember { mutableStateOf(false) }

        LocationPickerPOCLayout(
            toolbar = {
                LocationPickerToolbar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(color = MaterialTheme.colors.primary),
                    searchText = searchState,
                    getLocationEnabled = InitLocationActivity.locationEnabledStateOf(activity),
                    focusState = searchFocusState,
                    showUp = showUp,
                    searchBack = InitLocationActivityOnCreateClosure4x1x1x1(activity),
                    updateSearchText = { searching ->
                        if (searchState.value.isNotEmpty()) {
                            // The query comes from the current text, not from the searching
                            // argument; searching is only forwarded to the completion callback.
                            InitLocationActivity.viewModelOf(activity).searchPlaces(
                                query = searchState.value,
                                onComplete = InitLocationActivityOnCreateClosure4x1x1x2x1(
                                    searching,
                                    activity,
                                    focusManager,
                                    searchState,
                                    showUp,
                                    region,
                                ),
                            )
                        } else {
                            // With empty text the place search is skipped, so clearing the field
                            // falls back to refreshing the location and dropping focus.
                            activity.refreshLocation()
                            focusManager.clearFocus()
                        }
                    },
                )
            },
            content = { InitLocationActivityOnCreateClosure4x1x2(
                activity,
                searchFocusState,
                focusManager,
                searchState,
                showUp,
                region,
            )(it) },
        )
    }
}
