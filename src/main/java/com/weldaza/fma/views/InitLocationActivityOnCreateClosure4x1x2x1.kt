/*
 * Applies a picked search result. The result's main text goes into the search field and focus is
 * dropped, which closes the keyboard, before the view model is asked to select the place.
 */
package com.weldaza.fma.views

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import app.location.AutocompleteResult

/**
 * A search result was picked: the search closes and the map moves to the result.
 */
internal class InitLocationActivityOnCreateClosure4x1x2x1(
    private val activity: InitLocationActivity,
    private val focusManager: FocusManager,
    private val searchState: MutableState<String>,
    private val showUp: Boolean,
    private val region: String,
) : (AutocompleteResult) -> Unit {
    override fun invoke(result: AutocompleteResult) {
        searchState.value = result.primaryText
        focusManager.clearFocus()
        // The location-enabled flag is read when the pick happens, not when this handler was
        // built.
        InitLocationActivity.viewModelOf(activity).selectLocationAutocomplete(
            result,
            screenViewRegion(showUp, region),
            InitLocationActivity.locationEnabledStateOf(activity).value,
        )
    }
}
