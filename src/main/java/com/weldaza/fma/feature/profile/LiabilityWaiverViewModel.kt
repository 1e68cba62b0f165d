/*
 * Exposes the liability waiver fetched by the given interactor as LiveData.
 */
package com.weldaza.fma.feature.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.weldaza.fma.core.functional.Result2
import com.weldaza.fma.feature.profile.domain.interactor.GetLiabilityWaiver
import app.model2.LiabilityWaiverEntity

class LiabilityWaiverViewModel(
    getLiabilityWaiver: GetLiabilityWaiver
) : ViewModel() {
    /**
     * The interactor is not kept as a field; it goes only to the closure, which the liveData
     * builder runs once the LiveData is first observed.
     */
    val liabilityWaiverState: LiveData<Result2<LiabilityWaiverEntity>> =
        liveData(block = LiabilityWaiverViewModelLiabilityWaiverClosure(getLiabilityWaiver))
}
