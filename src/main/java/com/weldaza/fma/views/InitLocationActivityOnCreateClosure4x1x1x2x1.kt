package com.weldaza.fma.views

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

/**
 * Called when a place search is answered. When the user submitted the search and exactly one result came
 * back, that result is taken right away.
 */
internal class InitLocationActivityOnCreateClosure4x1x1x2x1(
    private val searching: Boolean,
    private val activity: InitLocationActivity,
    private val focusManager: FocusManager,
    private val searchState: MutableState<String>,
    private val showUp: Boolean,
    private val region: String,
) : () -> Unit {
    override fun invoke() {
        val viewModel = InitLocationActivity.viewModelOf(activity)
        val results = viewModel.autocompleteLive.value.orEmpty()
        if (searching && results.size == 1) {
            val result = results.first()
            searchState.value = result.primaryText
            focusManager.clearFocus()
            viewModel.selectLocationAutocomplete(
                result,
                screenViewRegion(showUp, region),
                InitLocationActivity.locationEnabledStateOf(activity).value,
            )
        }
    }
}
