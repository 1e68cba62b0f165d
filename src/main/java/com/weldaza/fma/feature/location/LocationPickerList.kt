/*
 * Shows a scrollable list of location picker rows with a button overlaid at the bottom. Each row
 * gets the favorite and item click callbacks unchanged. The button flips a boolean state owned by
 * the caller, and the caller decides what that flag switches.
 */
package com.weldaza.fma.feature.location

import app.analytics.AnalyticsTracker
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weldaza.fma.feature.common.view.BrandButton
import app.location.LocationPickerItemModel
import app.model2.WapLocationEntity

@Composable
fun LocationPickerList(
    modifier: Modifier = Modifier,
    list: State<List<LocationPickerItemModel>> = mutableStateOf(emptyList()),
    viewTypeState: MutableState<Boolean> = mutableStateOf(false),
    onFavoriteClick: (WapLocationEntity, analyticsTracker: AnalyticsTracker) -> Unit = { _, _ -> },
    onItemClick: (WapLocationEntity, analyticsTracker: AnalyticsTracker) -> Unit = { _, _ -> }
) {
    // The Box stacks its children, so the second inner Box is drawn over the list as a floating
    // overlay.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 72.dp)
        ) {
            // Reading list.value here means the column recomposes whenever the caller replaces the
            // list.
            items(list.value) { item ->
                LocationPickerListItem(item, onFavoriteClick, onItemClick)
                // A divider follows every row, including the last one.
                Divider(
                    startIndent = 16.dp
                )
            }
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            BrandButton(
                onClick = { viewTypeState.value = !viewTypeState.value },
                shape = RoundedCornerShape(50)
            ) {
                Text(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                    text = "SHOW LOCATION ON MAP"
                )
            }
        }
    }
}
