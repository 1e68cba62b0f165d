/*
 * Supplies the body of the picker's Scaffold by rendering LocationPickerView from the activity's
 * view model. Each user action is wired to a handler object built from the shared search state,
 * focus manager, showUp and region. The view model's LiveData is observed as Compose state, so
 * emissions recompose the view. locationEnabledState is passed as the very MutableState the
 * activity writes after permission changes.
 */
package com.weldaza.fma.views

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.focus.FocusManager
import com.weldaza.fma.feature.location.LocationPickerView
import com.google.android.gms.maps.model.LatLng

internal class InitLocationActivityOnCreateClosure4x1x2(
    private val activity: InitLocationActivity,
    private val searchFocusState: MutableState<Boolean>,
    private val focusManager: FocusManager,
    private val searchState: MutableState<String>,
    private val showUp: Boolean,
    private val region: String
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        LocationPickerView(
            locations = InitLocationActivity.viewModelOf(activity).locations.observeAsState(listOf()),
            mapCenter = InitLocationActivity.viewModelOf(activity).mapCenter.observeAsState(LatLng(0.0, 0.0)),
            pinLocation = InitLocationActivity.viewModelOf(activity).pinLocation.observeAsState(LatLng(0.0, 0.0)),
            searchFocusState = searchFocusState,
            autocompleteList = InitLocationActivity.viewModelOf(activity).autocompleteLive.observeAsState(listOf()).value,
            locationEnabledState = InitLocationActivity.locationEnabledStateOf(activity),
            onClearQuery = InitLocationActivityOnCreateClosure4x1x2x1(
                activity, focusManager, searchState, showUp, region
            ),
            selectLocation = InitLocationActivityOnCreateClosure4x1x2x2(activity),
            onReturnView = InitLocationActivityOnCreateClosure4x1x2x3(
                showUp,
                region,
                activity
            ),
            onToggleBottomSheet = InitLocationActivityOnCreateClosure4x1x2x4(
                activity,
                showUp,
                region
            ),
            onSearchClicked = InitLocationActivityOnCreateClosure4x1x2x5(
                searchState,
                focusManager,
                activity
            ),
            onRationaleDismissed = InitLocationActivityOnCreateClosure4x1x2x6(
                focusManager
            ),
            onScreenView = {
                trackScreenView(
                    screenViewRegion(showUp, region),
                    it,
                    InitLocationActivity.viewModelOf(activity).locations.value?.size ?: 0,
                    InitLocationActivity.locationEnabledStateOf(activity).value
                )
            }
        )
    }
}
