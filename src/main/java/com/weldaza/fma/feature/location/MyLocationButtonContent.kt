package com.weldaza.fma.feature.location

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Content of the map's "my location" button: centres the map on the device's position. */
@Composable
fun myLocationButtonContent() {
    Icon(
        imageVector = Icons.Filled.MyLocation,
        contentDescription = null,
        modifier = Modifier.fillMaxSize()
    )
}
