/*
 * Shows a Google map with a pin at latLong, one marker per list item, an optional my-location
 * button and a horizontal pager of item cards along the bottom edge. The map and the pager are
 * kept in step. A change of focusedLatLong moves the camera, a change of list scrolls the pager to
 * the focused item, and page changes are collected from the pager state. The pixel sizes recorded
 * by onGloballyPositioned feed the camera effect, so it knows which part of the map the pager
 * leaves visible. Each camera move goes through a helper that launches a 500 ms animation in the
 * composable's coroutine scope.
 */
package com.weldaza.fma.feature.location

import android.content.res.Resources
import android.graphics.Point
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weldaza.fma.core.compose.theme.ThemeColors
import com.weldaza.properrideshop.R
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import app.analytics.AnalyticsTracker
import app.location.LocationPickerItemModel
import app.model2.WapLocationEntity
import mapassets.MapStyles
import mapassets.MarkerIcons
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LocationPickerMap(
    modifier: Modifier = Modifier,
    list: State<List<LocationPickerItemModel>> = mutableStateOf(emptyList()),
    latLong: State<LatLng> = mutableStateOf(LatLng(0.0, 0.0)),
    focusedLatLong: State<LatLng> = mutableStateOf(LatLng(0.0, 0.0)),
    handleHeight: Dp = 60.dp,
    locationPermissionState: MutableState<Boolean> = mutableStateOf(false),
    onFocusLocation: (WapLocationEntity) -> Unit = {},
    onFavoriteClick: (WapLocationEntity, AnalyticsTracker) -> Unit = { _, _ -> },
    onItemClick: (WapLocationEntity, AnalyticsTracker) -> Unit = { _, _ -> },
    onMyLocationClick: () -> Unit = {}
) {
    val density = LocalDensity.current
    // Pixel sizes are needed because the projection in the focus effect works in screen pixels,
    // not dp.
    val handleHeightPx = with(density) { handleHeight.toPx().toInt() }
    val handlePaddingPx = with(density) { 16.dp.toPx().toInt() }
    // These three sizes start at 0 and are filled by layout callbacks, so the focus effect only
    // sees real values after the first layout.
    var mapHeight by remember { mutableStateOf(0) }
    var mapWidth by remember { mutableStateOf(0) }
    var pagerHeight by remember { mutableStateOf(0) }
    val coroutineScope = rememberCoroutineScope()
    // The camera position survives recreation through the saver. Only on first creation does it
    // start at latLong at zoom 13.
    val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver) { CameraPositionState().apply { position = CameraPosition.fromLatLngZoom(latLong.value, 13f) } }
    val pagerState = rememberPagerState(pageCount = { list.value.size })
    // Keyed on latLong.value, so every new latLong yields a fresh true flag. The next focus change
    // then fits both points once, and later focus changes only pan.
    val updateCentralLocation = remember(latLong.value) { mutableStateOf(true) }

    // Restarts whenever focusedLatLong.value changes, cancelling any run still in progress.
    LaunchedEffect(focusedLatLong.value) {
        // The projection is null until the map has been laid out, and then the focus change is
        // dropped.
        val projection = cameraPositionState.projection ?: return@LaunchedEffect
        if (updateCentralLocation.value) {
            updateCentralLocation.value = false
            val lastLocation = latLong.value
            // Skips the fit when either coordinate is exactly 0.0, which is also the default value
            // of latLong.
            if (lastLocation.latitude != 0.0 && lastLocation.longitude != 0.0) {
                val focusedLocation = focusedLatLong.value
                val center = lastLocation
                val focusedLatLng = focusedLocation
                animateCameraUpdate(
                    coroutineScope,
                    cameraPositionState,
                    buildBoundsCameraUpdate(center, focusedLatLng)
                )
            }
        } else {
            val markerLocation = focusedLatLong.value
            // Visible map area above the pager and its handle
            val latLng1 = projection.fromScreenLocation(Point(mapWidth, 0))
            // Bottom-left corner of the uncovered area. For example, with mapHeight 2000,
            // pagerHeight 400, a 60 dp handle at density 3 (180 px) and 16 dp padding (48 px), y
            // is 2000 - 628 = 1372. Together with the top-right point this spans the visible part.
            val latLng2 = projection.fromScreenLocation(Point(0, (mapHeight - (pagerHeight + handleHeightPx + handlePaddingPx))))
            val bounds = LatLngBounds.Builder().include(latLng1).include(latLng2).build()
            // The camera moves only when the focused marker lies outside that area, recentring on
            // it at zoom 13.
            if (!bounds.contains(markerLocation)) {
                goToLocation(coroutineScope, cameraPositionState, markerLocation)
            }
        }
    }
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        GoogleMap(
            modifier = Modifier
                .fillMaxSize()
                .onGloballyPositioned {
                    mapHeight = it.size.height
                    mapWidth = it.size.width
                    // Gives pagerHeight a value from the map's own size. The pager's callback
                    // below also writes it, and whichever runs last wins.
                    pagerHeight = (mapHeight - mapWidth) / 2
                },
            cameraPositionState = cameraPositionState,
            properties = MapProperties(
                isMyLocationEnabled = locationPermissionState.value,
                mapStyleOptions = MapStyles.fromRawResource(LocalContext.current, R.raw.map_styles)
            ),
            uiSettings = MapUiSettings(
                compassEnabled = false,
                mapToolbarEnabled = false,
                zoomControlsEnabled = false,
                myLocationButtonEnabled = false
            ),
            content = {
                Marker(
                    state = MarkerState(latLong.value),
                    icon = MarkerIcons.fromResource(R.drawable.ic_google_maps_pin)
                )
                list.value.forEach { item ->
                    Marker(
                        state = MarkerState(
                            LatLng(item.locationEntity.latitude, item.locationEntity.longitude)
                        ),
                        icon = if (item.focused) MarkerIcons.fromResource(R.drawable.ic_google_maps_selected_marker)
                        else MarkerIcons.fromResource(R.drawable.ic_google_maps_unselected_marker),
                        onClick = LocationPickerMapLocationPickerMapClosure6x2x1x1(onFocusLocation, item)
                    )
                }
            }
        )
        // The button and the map's my-location layer both follow the same permission state.
        if (locationPermissionState.value) {
            Box(
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.TopEnd),
                contentAlignment = Alignment.TopStart
            ) {
                Button(
                    onClick = { onMyLocationClick() },
                    modifier = Modifier.size(48.dp),
                    shape = RoundedCornerShape(5.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = MaterialTheme.colors.surface,
                        contentColor = ThemeColors.buttonContentColor()
                    ),
                    contentPadding = PaddingValues(8.dp),
                    content = { myLocationButtonContent() }
                )
            }
        }
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = handleHeight + 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.onGloballyPositioned { pagerHeight = it.size.height },
                    contentPadding = PaddingValues(horizontal = 20.dp),
                    pageSpacing = 8.dp
                ) { page ->
                    LocationPickerMapItem(list.value[page], onFocusLocation, onFavoriteClick, onItemClick)
                }
            }
        }
    }
    // Runs when the list changes. If it is not empty, the pager scrolls to the first item marked
    // focused.
    LaunchedEffect(list.value) {
        if (list.value.isNotEmpty()) {
            val index = list.value.indexOfFirst { it.focused }
            if (pagerState.currentPage != index) pagerState.animateScrollToPage(index)
        }
    }
    // snapshotFlow emits each time the state read by its block changes, and each value goes to
    // PagerPageCollector with the current list and callbacks.
    LaunchedEffect(pagerState) {
        snapshotFlow(LocationPickerMapLocationPickerMapClosure8x1x1(pagerState))
            .collect(PagerPageCollector(list, pagerState, onFocusLocation))
    }
}

private fun animateCameraUpdate(scope: CoroutineScope, cameraPositionState: CameraPositionState, cameraUpdate: CameraUpdate) {
    // Returns at once. The 500 ms animation runs in the composition scope and is cancelled if that
    // scope leaves composition.
    scope.launch { cameraPositionState.animate(cameraUpdate, 500) }
}

// Mirrors the included point across the center so that the center stays in the middle of the bounds
private fun buildBoundsCameraUpdate(center: LatLng, include: LatLng): CameraUpdate {
    Logger.d("LATLNG: ${center.latitude}, ${center.longitude} | ${include.latitude}, ${include.longitude}")
    // Mirroring example: center (10, 20) and include (12, 23) give differences (-2, -3), so
    // central is (8, 17). The bounds then span 8..12 by 17..23, whose middle is (10, 20).
    val latDifference = center.latitude - include.latitude
    val lngDifference = center.longitude - include.longitude
    val central = LatLng(center.latitude + latDifference, center.longitude + lngDifference)
    val latLngBounds = LatLngBounds.Builder().include(central).include(include).build()
    // The padding is 100 dp turned into pixels with the system display density, for example 262 px
    // at density 2.625.
    return CameraUpdateFactory.newLatLngBounds(latLngBounds, (100 * Resources.getSystem().displayMetrics.density).toInt())
}

/**
 * The default zoom of 13 matches the initial camera zoom, so panning to a marker does not change
 * the zoom level the map started with.
 */
private fun goToLocation(coroutineScope: CoroutineScope, cameraPositionState: CameraPositionState, latLong: LatLng, zoomLevel: Float = 13f) {
    coroutineScope.launch { cameraPositionState.animate(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(latLong, zoomLevel)), 500) }
}
