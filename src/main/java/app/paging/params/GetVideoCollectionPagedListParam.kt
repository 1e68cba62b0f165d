/*
 * Paging input for a video collection: a coroutine scope plus the fetchingZero and fetchingMore
 * LoadState callbacks.
 */
package app.paging.params

import com.weldaza.fma.feature.common.widget.recyclerview.LoadState
import kotlinx.coroutines.CoroutineScope

data class GetVideoCollectionPagedListParam(
    val coroutineScope: CoroutineScope,
    val fetchingZeroCallback: (LoadState) -> Unit,
    val fetchingMoreCallback: (LoadState) -> Unit
)
