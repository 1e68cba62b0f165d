/*
 * Turns a DataSource.Factory into a cold Flow of PagedLists, with one callback object per
 * collection. The callback rebuilds a fresh DataSource and PagedList on the fetch dispatcher, then
 * sends the list from the notify dispatcher. It is triggered once directly and again on every
 * invalidation of its current source. A lock keeps rebuilding and detaching from interleaving, and
 * closing the flow unregisters the callback.
 */
package com.weldaza.fma.feature.common.paging

import android.annotation.SuppressLint
import androidx.paging.DataSource
import androidx.paging.PagedList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

/**
 * A class that can turn a [DataSource] into a [Flow] of [PagedList]s.
 *
 *
 * @param K Key type.
 * @param V Value type.
 */
class FlowPagedListBuilder<K : Any, V : Any>(
    internal val dataSourceFactory: DataSource.Factory<K, V>,
    internal val config: PagedList.Config,
    var initialLoadKey: K? = null,
    var boundaryCallback: PagedList.BoundaryCallback<V>? = null,
    internal var notifyDispatcher: CoroutineDispatcher = Dispatchers.Main,
    internal var fetchDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    @SuppressLint("RestrictedApi")
    fun buildFlow(): Flow<PagedList<V>> {
        return channelFlow {
            val notifyExecutor = notifyDispatcher.asExecutor()
            val fetchExecutor = fetchDispatcher.asExecutor()

            // Builds a new PagedList from a fresh DataSource every time the current one is invalidated
            val callback = object : DataSource.InvalidatedCallback {
                private var prevList: PagedList<V>? = null
                private var dataSource: DataSource<K, V>? = null
                private val lock = Any()

                internal val latest: PagedList<V>
                    get() {
                        // Rebuilds until the new list is not detached, which covers a source
                        // invalidated while the list was being built.
                        do {
                            // The first build has a null prevList, so it falls back to
                            // initialLoadKey; later builds resume from the old list's lastKey.
                            val lastKey = prevList?.lastKey as? K
                            // Unregisters from the stale source so that only the current source
                            // can trigger rebuilds.
                            dataSource?.removeInvalidatedCallback(this)
                            val newDataSource = dataSourceFactory.create()
                            newDataSource.addInvalidatedCallback(this)
                            dataSource = newDataSource

                            prevList = PagedList.Builder(newDataSource, config)
                                .setNotifyExecutor(notifyExecutor)
                                .setFetchExecutor(fetchExecutor)
                                .setBoundaryCallback(boundaryCallback)
                                .setInitialKey(lastKey ?: initialLoadKey)
                                .build()
                        } while (prevList!!.isDetached)
                        return prevList!!
                    }

                private fun sendNewList() {
                    launch(fetchDispatcher) {
                        // Serializes concurrent invalidations so that prevList and dataSource are
                        // updated as a pair.
                        synchronized(lock) {
                            val list = latest
                            // The send runs as a child of the channelFlow scope, so it is
                            // cancelled when the flow closes.
                            launch(
                                notifyDispatcher,
                                block = FlowPagedListBuilderBuildFlowInvalidateCallbackSendNewListClosure1x1x1x1(this@channelFlow, list),
                            )
                        }
                    }
                }

                // Holds the lock so detaching cannot race a rebuild that registers on a newer
                // source.
                fun detachCallback() = synchronized(lock) { dataSource?.removeInvalidatedCallback(this) }

                override fun onInvalidated() = sendNewList()
            }
            // Emits the first list without waiting for an invalidation.
            callback.onInvalidated()
            // Suspends until the collector stops, then detaches from the current source.
            awaitClose { callback.detachCallback() }
        }
    }
}
