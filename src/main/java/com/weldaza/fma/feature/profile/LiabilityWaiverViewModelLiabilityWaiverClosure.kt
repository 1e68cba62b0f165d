/*
 * Runs the liability waiver use case inside a LiveData builder scope and turns its outcome into
 * exactly one emitted Result2.
 */
package com.weldaza.fma.feature.profile

import androidx.lifecycle.LiveDataScope
import com.weldaza.fma.core.functional.Result2
import com.weldaza.fma.feature.profile.domain.interactor.GetLiabilityWaiver
import app.model2.LiabilityWaiverEntity

internal class LiabilityWaiverViewModelLiabilityWaiverClosure(
    private val getLiabilityWaiver: GetLiabilityWaiver,
) : suspend (LiveDataScope<Result2<LiabilityWaiverEntity>>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Result2<LiabilityWaiverEntity>>) {
        try {
            val result = getLiabilityWaiver(Unit)
            scope.emit(Result2.success(result))
        } catch (e: Throwable) {
            // Any Throwable from the call is emitted as a failure instead of being thrown to the
            // builder.
            scope.emit(Result2.failure(e))
        }
    }
}
