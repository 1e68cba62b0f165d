/*
 * Draws a shimmer bar 20 dp tall with the same start, top, end and bottom padding as
 * listHeaderView, 16, 16, 16 and 8 dp.
 */
package com.weldaza.fma.feature.common.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weldaza.fma.core.compose.ShimmerBox

/** Placeholder of [listHeaderView] while the list loads. */
@Composable
fun listHeaderShimmerView(modifier: Modifier = Modifier) {
    // Padding is applied first, so the bar takes half of the width that remains inside the
    // padding.
    ShimmerBox(
        modifier = modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
            .fillMaxWidth(0.5f)
            .height(20.dp)
    )
}
