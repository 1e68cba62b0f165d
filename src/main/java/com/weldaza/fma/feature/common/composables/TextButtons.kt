/*
 * Two Compose text buttons that share one label style: body1 text in the onSurface colour at font
 * weight 510. TextButtonNoBorder only adds the theme background to the caller's modifier.
 * TextButtonRoundedBorder adds a 1dp rounded outline, a background the caller can choose,
 * horizontal padding and an optional leading icon.
 */
package com.weldaza.fma.feature.common.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.weldaza.fma.core.compose.theme.ThemeColors

@Composable
fun TextButtonNoBorder(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
) {
    // The background is chained after the caller's modifier, so any padding the caller sets lies
    // outside the filled area.
    TextButton(
        onClick = onClick,
        modifier = modifier.background(ThemeColors.backgroundColor()),
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.body1.copy(
                color = MaterialTheme.colors.onSurface,
                fontWeight = FontWeight(510)
            )
        )
    }
}

@Composable
fun TextButtonRoundedBorder(
    modifier: Modifier = Modifier,
    backgroundColor: Color = ThemeColors.backgroundColor(),
    onClick: () -> Unit,
    text: String,
    @DrawableRes iconResourceId: Int? = null
) {
    // Padding comes last, so it insets only the content, while the border and background span the
    // full button bounds.
    TextButton(
        onClick = onClick,
        modifier = modifier
            .border(BorderStroke(1.dp, ThemeColors.borderColor()), RoundedCornerShape(8.dp))
            .background(backgroundColor)
            .padding(horizontal = 12.dp, vertical = 0.dp),
    ) {
        // With no icon id the button holds only the text, and the icon is tinted to match the
        // label colour.
        if (iconResourceId != null) {
            Icon(
                painter = painterResource(iconResourceId),
                contentDescription = "button image",
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 0.dp)
                    .size(20.dp),
                tint = MaterialTheme.colors.onSurface
            )
        }
        // maxLines = 1 keeps a long label on one line instead of letting the button grow taller.
        Text(
            text = text,
            style = MaterialTheme.typography.body1.copy(
                color = MaterialTheme.colors.onSurface,
                fontWeight = FontWeight(510)
            ),
            maxLines = 1,
        )
    }
}
