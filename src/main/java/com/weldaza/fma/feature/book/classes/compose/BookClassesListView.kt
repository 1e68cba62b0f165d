/*
 * Draws the booking screen's class list for one date in one of three states, chosen in order:
 * shimmer placeholders while loading, an empty-state view when there are no classes, or a lazy
 * list of class rows. The caller owns the scroll state, the flags that control row content and the
 * click callback. The date header is drawn as part of the first row, or at the top of the empty
 * view.
 */
package com.weldaza.fma.feature.book.classes.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.datetime.DateFormatters
import app.model2.ClassEntity
import com.weldaza.fma.core.di.DevelopmentFlags
import com.weldaza.fma.feature.book.classes.isAvailableClass
import com.weldaza.fma.feature.common.composables.EmptyListItemView
import com.weldaza.fma.feature.common.composables.MessageCardState
import com.weldaza.fma.feature.common.composables.listHeaderShimmerView
import com.weldaza.fma.feature.common.composables.listHeaderView
import com.weldaza.fma.feature.common.composables.MessageCardWithActions
import com.weldaza.properrideshop.R
import java.time.LocalDate

/**
 * The same listState is handed to both the placeholder and loaded lazy lists. onItemClicked
 * receives the row's position in classList.
 */
@Composable
fun BookClassesListView(
    isLoading: Boolean,
    listState: LazyListState,
    classList: List<ClassEntity>,
    date: LocalDate?,
    showDuration: Boolean,
    showClassCapacity: Boolean,
    showSubstituteInRed: Boolean,
    emptyCardState: MessageCardState?,
    onItemClicked: (index: Int) -> Unit,
) {
    if (isLoading) {
        // Placeholder rows shown while classes are loading
        LazyColumn(state = listState) {
            // Four fixed placeholder rows. Here isLast is false only for index 3, which matches
            // the loaded branch.
            items(4) { index ->
                val isLast = index != 3
                if (index == 0) {
                    // The header shimmer sits inside row 0, so it scrolls with the placeholders.
                    listHeaderShimmerView()
                }
                bookClassesListItemSample(
                    isLast = isLast,
                )
            }
        }
    } else if (classList.isEmpty()) {
        // The Column is given verticalScroll, so the empty view can scroll even though it is not
        // lazy.
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // If date is null, the header falls back to the literal string shown here.
            listHeaderView(text = date?.format(DateFormatters.getWeekdayShortMonthDayFormatter()) ?: "null")
            // The custom card needs both the development flag and a non-null state. Otherwise the
            // generic no-classes text is shown.
            if (DevelopmentFlags.EMPTY_CLASS_STATES.isEnabled() && emptyCardState != null) {
                MessageCardWithActions(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    messageCardState = emptyCardState,
                )
            } else {
                EmptyListItemView(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = stringResource(R.string.no_classes_available),
                )
            }
        }
    } else {
        LazyColumn(state = listState) {
            items(classList.size) { index ->
                val isLast = index != classList.size - 1
                if (index == 0) {
                    listHeaderView(
                        text = date?.format(DateFormatters.getWeekdayShortMonthDayFormatter()) ?: "null"
                    )
                }
                val item = classList[index]
                // Availability is worked out per row from the entity itself.
                val isAvailable = classList[index].isAvailableClass()
                BookClassesListItemView(
                    classEntity = item,
                    showDuration = showDuration,
                    showClassCapacity = showClassCapacity,
                    showSubstituteInRed = showSubstituteInRed,
                    isAvailable = isAvailable,
                    isLast = isLast,
                    onItemClicked = {
                        onItemClicked(index)
                    },
                )
            }
        }
    }
}
