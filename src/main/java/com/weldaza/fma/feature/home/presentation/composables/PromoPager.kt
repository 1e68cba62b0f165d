package com.weldaza.fma.feature.home.presentation.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import com.weldaza.fma.feature.home.presentation.viewmodel.PromoGroup2
import com.weldaza.fma.model.Promo
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Pager of promo groups, one page a group. Each page shows its promos one after the other through [content];
 * running past the last promo of a group moves to the next group, going back before the first one to the
 * previous group. [onNavigateToIndex] gets the id of the group the pager moves to, [onPageChanged] the page it
 * settles on.
 */
@Composable
fun PromoPager(
    region: String,
    groups: List<PromoGroup2>,
    selectedIndex: Int,
    onNavigateToIndex: (Long) -> Unit,
    onPageChanged: (Int) -> Unit,
    content: @Composable (List<Promo>, PromoState, (Boolean) -> Unit) -> Unit,
) {
    // The page count is read from groups each time, so the pager follows changes in the list size.
    val pagerState = rememberPagerState(initialPage = selectedIndex) { groups.size }
    val scope = rememberCoroutineScope()
    val currentGroups = rememberUpdatedState(groups)

    // Keyed on the size too, so an index that was out of range is applied once the groups grow to
    // include it; out-of-range indexes are ignored.
    LaunchedEffect(selectedIndex, groups.size) {
        if (selectedIndex in groups.indices && pagerState.currentPage != selectedIndex) {
            pagerState.scrollToPage(selectedIndex)
        }
    }

    // currentGroups lets this long-lived collector check the latest list without restarting. A
    // region change restarts it, which reports the current settled page again.
    LaunchedEffect(pagerState, region) {
        snapshotFlow { pagerState.settledPage.takeIf { it in currentGroups.value.indices } }
            .distinctUntilChanged()
            .collect { page -> if (page != null) onPageChanged(page) }
    }

    fun navigateTo(page: Int) {
        // Pages outside the list do nothing, so previous on the first group and next on the last
        // group are no-ops.
        val group = groups.getOrNull(page) ?: return
        onNavigateToIndex(group.id)
        scope.launch { pagerState.animateScrollToPage(page) }
    }

    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
        val group = groups[page]
        // The state is keyed on the group id, so a page that comes to show a different group
        // starts again at promo 0.
        val promoState = remember(group.id) {
            PromoState(
                currentPromo = 0,
                promoCount = group.promos.size,
                onNextGroup = { navigateTo(page + 1) },
                onPreviousGroup = { navigateTo(page - 1) },
            )
        }
        // Only the settled page animates; the pages around it are paused.
        LaunchedEffect(pagerState.settledPage) {
            promoState.setIsAnimating(page == pagerState.settledPage)
        }
        Box(modifier = Modifier.fillMaxSize()) {
            // content reports paused, and animating is stored as its inverse.
            content(group.promos, promoState) { paused -> promoState.setIsAnimating(!paused) }
        }
    }
}
