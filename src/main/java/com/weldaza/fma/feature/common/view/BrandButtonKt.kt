/*
 * Wraps the Material button with brand defaults: eight-dp rounded corners, twelve-dp padding and
 * colors derived from the theme. All other parameters pass straight through to the button.
 */
@file:JvmName("BrandButtonKt")

package com.weldaza.fma.feature.common.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

@Composable
fun BrandButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    shape: Shape = RoundedCornerShape(8.dp),
    border: BorderStroke? = null,
    contentPadding: PaddingValues = PaddingValues(12.dp),
    content: @Composable RowScope.() -> Unit
) {
    // When the theme's primary color equals its surface color, a primary fill would match the
    // surface, so the button is filled with onSurface instead.
    val themeBg =
        if (MaterialTheme.colors.primary == MaterialTheme.colors.surface) MaterialTheme.colors.onSurface else MaterialTheme.colors.primary
    // The content color follows the same choice, so the content is drawn in the color paired with
    // its fill: surface on an onSurface fill, or onPrimary on a primary fill.
    val themeContent =
        if (MaterialTheme.colors.primary == MaterialTheme.colors.surface) MaterialTheme.colors.surface else MaterialTheme.colors.onPrimary
    // Only the enabled colors are chosen here, and the disabled colors keep the library defaults.
    val colors: ButtonColors =
        ButtonDefaults.buttonColors(themeBg, themeContent)
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = elevation,
        shape = shape,
        border = border,
        colors = colors,
        contentPadding = contentPadding,
        content = content
    )
}
