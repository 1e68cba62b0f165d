/*
 * Holds composable lambdas for the filter view: text labels for its cancel, clear-filters and
 * apply buttons, plus sample preview content. Each value is created once with
 * composableLambdaInstance when the object is first accessed. Callers then get the same lambda
 * instance on every recomposition instead of a new allocation.
 */
package com.weldaza.fma.feature.book

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.model2.StaffEntity
import com.weldaza.properrideshop.R

internal object `ComposableSingletons$FilterViewKt` {
    /**
     * The RowScope receiver is ignored, so this label fits any RowScope slot, such as a button's
     * content; like the clear-filters label, it takes its color from the theme's onSurface.
     */
    val cancelButtonContent: @Composable RowScope.() -> Unit = composableLambdaInstance(
        300649455,
        false
    ) @Composable { _: RowScope ->
        Text(
            stringResource(R.string.cancel_button),
            style = MaterialTheme.typography.body1.copy(
                color = MaterialTheme.colors.onSurface,
                fontWeight = FontWeight(510)
            )
        )
    } as @Composable RowScope.() -> Unit

    val clearFiltersButtonContent: @Composable RowScope.() -> Unit = composableLambdaInstance(
        -517542938,
        false
    ) @Composable { _: RowScope ->
        Text(
            stringResource(R.string.clear_filters),
            style = MaterialTheme.typography.body1.copy(
                color = MaterialTheme.colors.onSurface,
                fontWeight = FontWeight(510)
            )
        )
    } as @Composable RowScope.() -> Unit

    /**
     * The apply label sets no color, so the text uses body1's color or, when that is unspecified,
     * the surrounding content color.
     */
    val applyButtonContent: @Composable RowScope.() -> Unit = composableLambdaInstance(
        -1896007449,
        false
    ) @Composable { _: RowScope ->
        Text(
            stringResource(R.string.apply),
            style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight(510))
        )
    } as @Composable RowScope.() -> Unit

    // Sample content: the filter sheet with a single staff group holding one staff member.
    val filterViewPreviewContent: @Composable () -> Unit = composableLambdaInstance(
        87207574,
        false
    ) @Composable {
        // Filling the height and rounding only the top corners to 28dp shapes the preview like a
        // sheet anchored at the bottom.
        Box(
            Modifier.fillMaxHeight().clip(RoundedCornerShape(28.dp, 28.dp, 0.dp, 0.dp)).background(MaterialTheme.colors.surface)
        ) {
            // The single StaffSelectionContent carries a title, one StaffEntity with id 0 and an
            // empty third list.
            FilterView(
                listOfFilters = listOf(StaffSelectionState.StaffSelectionContent("Staff", listOf(StaffEntity(0L, "Jane Doe", "Jane", "Doe")), emptyList()))
            )
        }
    } as @Composable () -> Unit
}
