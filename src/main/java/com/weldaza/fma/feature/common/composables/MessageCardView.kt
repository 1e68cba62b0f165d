/*
 * Draws a full-width card with rounded corners that shows a message from a MessageCardState above
 * a row of up to two action buttons. Each button appears only when its text is non-null, and the
 * borderless secondary button comes before the bordered primary one.
 */
package com.weldaza.fma.feature.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.weldaza.fma.core.compose.theme.ThemeColors

@Composable
fun MessageCardWithActions(
    modifier: Modifier = Modifier,
    messageCardState: MessageCardState
) {
    // The clip comes before the background so the fill follows the 12dp rounded corners. Padding
    // is applied last, so the background also covers the 16dp inset around the content.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(ThemeColors.backgroundColor())
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier,
                text = messageCardState.messageText,
                style = MaterialTheme.typography.body1.copy(color = ThemeColors.textColor()),
            )

            val secondaryActionHasText = messageCardState.secondaryActionText != null
            // When secondary text exists, the row fills the width and spreads the buttons evenly.
            // Otherwise it wraps its content, so a lone primary button sits at the start edge
            // because the Column aligns to Start.
            Row(
                modifier = if (secondaryActionHasText) Modifier.fillMaxWidth() else Modifier,
                verticalAlignment = Alignment.Top,
                horizontalArrangement = if (secondaryActionHasText) Arrangement.SpaceEvenly else Arrangement.spacedBy(
                    0.dp
                )
            ) {
                // Emitted before the primary button, so it appears on the left in the row.
                messageCardState.secondaryActionText?.let {
                    TextButtonNoBorder(
                        text = it,
                        onClick = messageCardState.secondaryAction
                    )
                }
                // With both texts null, the row is empty but still takes part in the Column's 16dp
                // spacing.
                messageCardState.primaryActionText?.let {
                    TextButtonRoundedBorder(
                        text = it,
                        onClick = messageCardState.primaryAction
                    )
                }
            }
        }

    }
}
