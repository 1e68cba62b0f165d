/*
 * Lays out two rows in a column: the first holds the optional back arrow and the title, and the
 * second holds the search field. The caller's state holders drive it: searchText and focusState
 * are shared with the search field, and getLocationEnabled picks the field's hint.
 */
package com.weldaza.fma.feature.location

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.weldaza.properrideshop.R

/**
 * Top bar of the studio picker: the title, a back button when the picker can be left or a search is
 * under way, and the search field for studios and places.
 */
@Composable
fun LocationPickerToolbar(
    modifier: Modifier = Modifier,
    searchText: MutableState<String> = remember { mutableStateOf("") },
    getLocationEnabled: MutableState<Boolean> = mutableStateOf(false),
    focusState: MutableState<Boolean> = remember { mutableStateOf(false) },
    showUp: Boolean = false,
    searchBack: () -> Unit = {},
    updateSearchText: (Boolean) -> Unit = LocationPickerToolbarLocationPickerToolbarClosure2,
) {
    Column(modifier = modifier.padding(bottom = 8.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Because focusState is shared with the search field, the arrow also appears while the
            // field has focus. The arrow only calls the caller's searchBack.
            if (showUp || focusState.value) {
                IconButton(onClick = searchBack) {
                    Icon(Icons.Default.ArrowBack, contentDescription = stringResource(R.string.back))
                }
            }
            // The title is always shown, padded by 16dp on every side, and starts the row when
            // there is no arrow.
            Text(
                text = stringResource(R.string.switch_studio),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                style = MaterialTheme.typography.h6,
                color = MaterialTheme.colors.onPrimary,
            )
        }
        Row(modifier = Modifier.padding(horizontal = 16.dp)) {
            // Typed text goes into searchText, and a search calls updateSearchText. The hint
            // mentions nearby studios only while getLocationEnabled is true.
            SearchView(
                state = searchText,
                focusState = focusState,
                hint = stringResource(
                    if (getLocationEnabled.value) R.string.search_studios_nearby_hint else R.string.search_studios_hint
                ),
                onSearch = updateSearchText,
            )
        }
    }
}
