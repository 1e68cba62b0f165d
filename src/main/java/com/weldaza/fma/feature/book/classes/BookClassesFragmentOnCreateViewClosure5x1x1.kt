/*
 * Draws the class-booking screen as one Compose tree: a pull-to-refresh box that holds a header
 * surface, the class list for the selected date, and a refresh indicator on top. The status,
 * selected date, displayed classes and filter flags all come from the fragment's view models as
 * observed LiveData, so a change in any of them recomposes the screen. Pulling down refetches
 * classes for the current date. Tapping an item stores its index as selectedId and navigates
 * through the given ComposeView. When the trigger turns true while not loading, an effect scrolls
 * to selectedId, or to selectedIndex if selectedId is -1, then clears both the trigger and
 * selectedId.
 */
package com.weldaza.fma.feature.book.classes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.weldaza.fma.core.di.DevelopmentFlags
import com.weldaza.fma.core.functional.isTrue
import com.weldaza.fma.feature.book.classes.compose.BookClassesListView
import app.result.Outcome
import kotlin.collections.emptyList

@OptIn(ExperimentalMaterialApi::class)
internal class BookClassesFragmentOnCreateViewClosure5x1x1(
    private val fragment: BookClassesFragment,
    private val view: ComposeView
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Idle is also the initial value used until status first emits, so the screen starts in
        // the loading state.
        val outcome = fragment.classesViewModel.status.observeAsState(Outcome.Idle).value
        val isRefreshing = outcome is Outcome.Idle
        // The state is created with refreshing false, while the indicator below takes isRefreshing
        // instead. onRefresh reads the selected date at the moment of the pull, so that value can
        // be null.
        val pullRefreshState = rememberPullRefreshState(
            refreshing = false,
            onRefresh = {
                fragment.classesViewModel.fetchClasses(fragment.calendarViewModel.selectedDate.value)
            }
        )
        // The header elevation check and the scroll effect share this one state, so both see the
        // same scroll position.
        val listState = rememberLazyListState()
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.surface)
                .pullRefresh(pullRefreshState),
            contentAlignment = androidx.compose.ui.Alignment.TopStart
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = androidx.compose.ui.Alignment.Start
            ) {
                // When the list is scrolled, the header gets a 4 dp shadow over the list;
                // otherwise its elevation is 0 dp.
                val isScrolled = fragment.isListScrolled(listState)
                Surface(
                    elevation = if (isScrolled) 4.dp else 0.dp,
                    content = { BookClassesFragmentOnCreateViewClosure5x1x1x1x1x1(fragment)() }
                )
                val selectedDate = fragment.calendarViewModel
                    .selectedDate
                    .observeAsState()
                    .value
                // A null date or a date with no entry gives an empty list, never null.
                val allClassList = fragment.classesViewModel.getDisplayedClasses()[selectedDate] ?: emptyList()
                // The empty card is built only when the flag is on and the list is empty;
                // otherwise null is passed and no card is shown.
                val emptyState = if (DevelopmentFlags.EMPTY_CLASS_STATES.isEnabled() && allClassList.isEmpty()) {
                    fragment.getEmptyMessageCardState()
                } else {
                    null
                }
                // The click handler looks up allClassList[index], so the index must come from this
                // same list.
                BookClassesListView(
                    isLoading = isRefreshing,
                    listState = listState,
                    classList = allClassList,
                    date = selectedDate,
                    showDuration = fragment.filterViewModel.getShowDuration().observeAsState(false).value,
                    showClassCapacity = fragment.filterViewModel.getShowClassCapacity().observeAsState(false).value,
                    showSubstituteInRed = fragment.filterViewModel.getSiteFlag().observeAsState(false).value,
                    emptyCardState = emptyState,
                    onItemClicked = { index: Int ->
                        fragment.classesViewModel.selectedId = index
                        fragment.navigateToClass(
                            view,
                            allClassList[index]
                        )
                    }
                )
                val navigateToClassId by fragment.classesViewModel.trigger.observeAsState()
                // The effect is only in composition while not loading. Each time loading ends, it
                // is launched again and repeats the check even if the trigger has not changed.
                if (!isRefreshing) {
                    // Scrolls to the selected class, or the default position, when triggered
                    LaunchedEffect(navigateToClassId) {
                        if (allClassList.isNotEmpty() && navigateToClassId.isTrue) {
                            // -1 means no item was tapped, so the view model's selectedIndex is
                            // used instead.
                            val index = if (fragment.classesViewModel.selectedId != -1) {
                                fragment.classesViewModel.selectedId
                            } else {
                                fragment.classesViewModel.selectedIndex
                            }
                            // Places the item about a third of the screen height below the top
                            val offset = fragment.activity?.windowManager?.defaultDisplay?.let {
                                -(it.height / 3)
                            } ?: 0
                            listState.animateScrollToItem(index, offset)
                            // Clearing both values stops the same scroll from repeating. A later
                            // trigger then falls back to selectedIndex.
                            fragment.classesViewModel.postTrigger(false)
                            fragment.classesViewModel.selectedId = -1
                        }
                    }
                }
            }
            // It is declared after the Column inside the Box, so it is drawn over the list,
            // centred at the top.
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }
}
