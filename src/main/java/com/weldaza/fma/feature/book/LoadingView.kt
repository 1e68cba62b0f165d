/*
 * Covers its given area with a translucent layer that blocks touches and can show a centered
 * progress spinner, so it can sit over content while work runs.
 */
package com.weldaza.fma.feature.book

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.weldaza.fma.core.compose.theme.ThemeColors

/**
 * Every parameter has a default, which lets the preview render it without arguments.
 */
@Composable
@Preview
fun LoadingView(
    modifier: Modifier = Modifier,
    showIndicator: Boolean = true
) {
    // The overlay color is drawn at 32% opacity, so content underneath stays visible but dimmed.
    Surface(modifier = modifier
        .fillMaxSize()
        // Empty click handler keeps touches from reaching the content underneath
        .clickable {},
        color = ThemeColors.overlay().copy(alpha = 0.32f),
        content = {
            if (showIndicator) {
                Box(contentAlignment = Alignment.TopStart) {
                    // Its own align(Alignment.Center) overrides the Box's TopStart alignment for
                    // this child.
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = MaterialTheme.colors.secondary
                    )
                }
            }
        }
    )
}
