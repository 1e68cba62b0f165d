/*
 * Builds a flow of legacy PagedLists from a data-source factory. Each published list gets a fresh
 * data source that, once invalidated, removes its own callback and triggers the next publish.
 * Results are delivered on the main looper, and pages are fetched on IO.
 */
package com.weldaza.fma.feature.video.domain.interactor

import android.os.Handler
import android.os.Looper
import androidx.paging.DataSource
import androidx.paging.PagedList
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Posts each command to the main looper through a new Handler.
 */
private val mainThreadExecutor = Executor { command -> Handler(Looper.getMainLooper()).post(command) }

/**
 * A new [PagedList] over a fresh data source from [dataSourceFactory] each time the previous
 * data source is invalidated.
 */
internal fun <Value : Any> pagedListFlow(
    pageSize: Int,
    dataSourceFactory: () -> DataSource<Int, Value>,
): Flow<PagedList<Value>> = callbackFlow {
    val config = PagedList.Config.Builder()
        .setPageSize(pageSize)
        .setInitialLoadSizeHint(pageSize)
        .setEnablePlaceholders(false)
        .build()

    // Removing the callback makes each data source republish only once. A new list is published
    // only while the channel is still open for sending.
    fun publish() {
        val dataSource = dataSourceFactory()
        dataSource.addInvalidatedCallback(object : DataSource.InvalidatedCallback {
            override fun onInvalidated() {
                dataSource.removeInvalidatedCallback(this)
                if (!isClosedForSend) launch { publish() }
            }
        })
        trySend(
            PagedList.Builder(dataSource, config)
                .setNotifyExecutor(mainThreadExecutor)
                .setFetchExecutor(Dispatchers.IO.asExecutor())
                .build(),
        )
    }

    // The producer runs on IO because of flowOn, and PagedList.Builder.build performs the initial
    // load on the calling thread. awaitClose keeps the producer alive until the collector cancels.
    publish()
    awaitClose()
}.flowOn(Dispatchers.IO)
