/*
 * Draws a small bar with rounded ends, 32 by 4 dp, in the theme's handle colour at 30% opacity,
 * inside a padded box.
 */
package com.weldaza.fma.feature.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.weldaza.fma.core.compose.theme.ThemeColors

@Composable
fun BottomSheetHandle(modifier: Modifier = Modifier) {

    // The outer box wraps its content and adds 8 dp padding on every side, so it measures 48 by 20
    // dp.
    Box(
        modifier = modifier
            .wrapContentSize()
            .padding(8.dp),
        contentAlignment = Alignment.TopStart
    ) {

        // RoundedCornerShape(50) uses a corner radius of half the shorter side, so the 4 dp height
        // gives fully round 2 dp ends.
        Box(
            Modifier
                .width(32.dp)
                .height(4.dp)
                .clip(RoundedCornerShape(50))
                .background(ThemeColors.handleColor().copy(alpha = 0.3f))
        )
    }
}
