/*
 * Supplies small Compose pieces for metric tiles: two dividers that pad a thin themed line with
 * 10dp of space on each side, one full-width and one for sitting between items in a row, and a
 * centred column stacking an icon, a value and a label. The column carries one caller-given
 * content description, and test tags mark each child for UI tests.
 */
package com.weldaza.fma.feature.performancemetrics.presentation.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.weldaza.fma.core.compose.theme.ThemeColors
import com.weldaza.fma.core.compose.theme.ThemeTypography

@Composable
fun HorizontalSpacer() {
    Spacer(Modifier.height(height = 10.dp).fillMaxWidth())
    // The full-width 0.5dp line between two 10dp spacers makes the divider 20.5dp tall in all.
    Box(modifier = Modifier.fillMaxWidth().height(0.5.dp).background(ThemeColors.divider()))
    Spacer(Modifier.height(height = 10.dp).fillMaxWidth())
}

@Composable
fun VerticalSpacer() {
    Spacer(Modifier.width(width = 10.dp))
    // Width totals 10 + 1 + 10 = 21dp, and the line keeps a fixed 15dp height.
    Box(modifier = Modifier.width(1.dp).height(15.dp).background(ThemeColors.verticalDivider()))
    Spacer(Modifier.width(width = 10.dp))
}

@Composable
fun SummaryView(
    icon: Painter,
    value: String,
    label: String,
    valueDescription: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.semantics {
            // The icon passes a null description below, so it adds no text of its own to this
            // description.
            contentDescription = valueDescription
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Icon is drawn at a fixed 30dp square.
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.testTag("metrics_field_icon").height(30.dp).width(30.dp),
            tint = ThemeColors.iconTint()
        )
        Spacer(Modifier.height(1.dp))
        // Value and label share one text style, so only their order tells them apart.
        Text(
            text = value,
            modifier = Modifier.testTag("metrics_field_value"),
            style = ThemeTypography.textStyle()
        )
        Spacer(Modifier.height(1.dp))
        Text(
            text = label,
            modifier = Modifier.testTag("metrics_field_label"),
            style = ThemeTypography.textStyle()
        )
    }
}
