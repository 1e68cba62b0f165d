/*
 * Paging input keyed by a category id string: page size, coroutine scope, and separate initial and
 * more LoadState callbacks.
 */
package app.paging.params

import com.weldaza.fma.feature.common.widget.recyclerview.LoadState
import kotlinx.coroutines.CoroutineScope

data class VideoCategoryInformationAndVideosPagedListParam(
    val categoryId: String,
    val pageSize: Int,
    val initialLoadingStateCallback: (LoadState) -> Unit,
    val moreLoadingStateCallback: (LoadState) -> Unit,
    val scope: CoroutineScope
)
