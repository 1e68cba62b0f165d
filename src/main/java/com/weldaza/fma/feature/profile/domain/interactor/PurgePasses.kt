/*
 * Deletes all cached passes through the passes DAO. The deletion runs on the I/O dispatcher.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.core.data.cache.PassesDao
import com.weldaza.fma.core.functional.DispatcherProvider
import app.model2.SuspendInvoker
import kotlinx.coroutines.withContext

class PurgePasses(
    private val cachedPassesRepository: PassesDao,
    private val dispatchers: DispatcherProvider
) : SuspendInvoker<Unit, Unit> {

    /**
     * The parameter is ignored, so passing null or Unit has the same effect.
     */
    override suspend fun invoke(param: Unit?) = withContext(dispatchers.ioDispatcher) {
        cachedPassesRepository.deleteAllPasses()
    }
}
