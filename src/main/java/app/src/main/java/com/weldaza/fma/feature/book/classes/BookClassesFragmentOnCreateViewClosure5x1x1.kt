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
import com.weldaza.fma.feature.book.classes.domain.model.GetClassesUIStatus
import kotlin.collections.emptyList

@OptIn(ExperimentalMaterialApi::class)
internal class BookClassesFragmentOnCreateViewClosure5x1x1(
    private val fragment: BookClassesFragment,
    private val view: ComposeView
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val outcome = fragment.classesViewModel.classesStatus.observeAsState(false).value as GetClassesUIStatus
        val isRefreshing = outcome == GetClassesUIStatus.Loading
        val pullRefreshState = rememberPullRefreshState(
            refreshing = false,
            onRefresh = {
                fragment.classesViewModel.fetchClasses(fragment.calendarViewModel.selectedDate.value)
            }
        )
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
                val isScrolled = fragment.isListScrolled(listState)
                Surface(
                    elevation = if (isScrolled) 4.dp else 0.dp,
                    content = BookClassesFragmentOnCreateViewClosure5x1x1x1x1x1(fragment)
                )
                val selectedDate = fragment.calendarViewModel
                    .selectedDate
                    .observeAsState()
                    .value
                val allClassList = fragment.classesViewModel.classesByDate[selectedDate] ?: emptyList()
                val emptyState = if (DevelopmentFlags.EMPTY_CLASS_STATES.isEnabled() && allClassList.isEmpty()) {
                    fragment.getEmptyState()
                } else {
                    null
                }
                BookClassesListView(
                    isRefreshing = isRefreshing,
                    listState = listState,
                    allClassList = allClassList,
                    selectedDate = selectedDate,
                    lockIconEnabled = fragment.filterViewModel.lockIconEnabled.observeAsState(false).value,
                    onFilterByInMyStudio = fragment.filterViewModel.filterByInMyStudio.observeAsState(false).value,
                    displayFavoriteEnabled = fragment.filterViewModel.displayFavoriteEnabled.observeAsState(false).value,
                    emptyState = emptyState,
                    onClassClick = { index: Int ->
                        fragment.classesViewModel.setSelectedClassIndex(index)
                        fragment.navigateToClass(
                            view,
                            allClassList[index]
                        )
                    }
                )
                val navigateToClassId by fragment.classesViewModel.scrollToClassTrigger.observeAsState()
                if (!isRefreshing) {
                    // Scrolls to the selected class, or the default position, when triggered
                    LaunchedEffect(navigateToClassId) {
                        if (allClassList.isNotEmpty() && isTrue(navigateToClassId)) {
                            val index = if (fragment.classesViewModel.selectedClassIndex != -1) {
                                fragment.classesViewModel.selectedClassIndex
                            } else {
                                fragment.classesViewModel.initialScrollIndex
                            }
                            // Places the item about a third of the screen height below the top
                            val offset = fragment.activity?.windowManager?.defaultDisplay?.let {
                                -(it.height / 3)
                            } ?: 0
                            listState.animateScrollToItem(index, offset)
                            fragment.classesViewModel.setScrollToClassTrigger(false)
                            fragment.classesViewModel.setSelectedClassIndex(-1)
                        }
                    }
                }
            }
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }
}
