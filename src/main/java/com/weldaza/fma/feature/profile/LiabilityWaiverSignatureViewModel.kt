/*
 * Holds the data for signing a liability waiver. Two LiveData properties each load one value, the
 * selected location and the waiver entity, and deliver it wrapped as Result2. saveSignature hands
 * a bitmap to the store-or-upload interactor on the IO dispatcher.
 */
package com.weldaza.fma.feature.profile

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.weldaza.fma.core.functional.Result2
import com.weldaza.fma.core.functional.SuspendComposeResult
import com.weldaza.fma.core.functional.composeWithResult
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocation
import com.weldaza.fma.feature.profile.domain.interactor.GetLiabilityWaiver
import com.weldaza.fma.feature.profile.domain.interactor.StoreOrUploadPendingLiabilityWaiverSignature
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model2.LiabilityWaiverEntity
import app.model2.WapLocationEntity
import app.profile.Outcome

class LiabilityWaiverSignatureViewModel(
    private val getSelectedLocation: GetSelectedLocation,
    private val getLiabilityWaiver: GetLiabilityWaiver,
    private val storeOrUploadPendingLiabilityWaiverSignature: StoreOrUploadPendingLiabilityWaiverSignature
) : ViewModel() {
    /**
     * The liveData builder runs this block when the LiveData first gets an active observer, so the
     * location is fetched on demand and reaches observers as a Result2.
     */
    val locationState: LiveData<Result2<WapLocationEntity>> = liveData {
        emit(SuspendComposeResult.composeResult { getSelectedLocation.asSuspending() })
    }
    /**
     * This loads separately from the location, so observers may see the two values arrive in
     * either order.
     */
    val liabilityWaiverState: LiveData<Result2<LiabilityWaiverEntity>> = liveData {
        emit(SuspendComposeResult.composeResult {
            getLiabilityWaiver()
        })
    }

    /**
     * The interactor runs on the IO dispatcher and the bitmap is then recycled back on the
     * caller's context, so callers must not draw or reuse it after this returns.
     */
    suspend fun saveSignature(fullBitmap: Bitmap): Outcome {
        return withContext(Dispatchers.IO) {
            storeOrUploadPendingLiabilityWaiverSignature(fullBitmap)
        }.also {
            // The bitmap is no longer needed once it has been stored or uploaded.
            fullBitmap.recycle()
        }
    }
}
