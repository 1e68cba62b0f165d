package com.weldaza.fma.feature.common.paging

import androidx.paging.PagedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope

/**
 * Sends [list] to the channel of the flow built by [FlowPagedListBuilder.buildFlow].
 */
internal class FlowPagedListBuilderBuildFlowInvalidateCallbackSendNewListClosure1x1x1x1<V : Any>(
    private val channelFlowScope: ProducerScope<PagedList<V>>,
    private val list: PagedList<V>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends while the flow's channel buffer is full, so delivery waits on the collector.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        channelFlowScope.send(list)
    }
}
