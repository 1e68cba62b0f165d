/*
 * Paging input for one category's videos: a page size, a coroutine scope, and two callbacks that
 * receive LoadState updates.
 */
package app.paging.params

import com.weldaza.fma.feature.common.widget.recyclerview.LoadState
import kotlinx.coroutines.CoroutineScope
import videos.Category

data class GetCategoryVideosPagedListParam(
    val category: Category,
    val pageSize: Int,
    val fetchingZeroCallback: (LoadState) -> Unit,
    val fetchingMoreCallback: (LoadState) -> Unit,
    val scope: CoroutineScope
)
