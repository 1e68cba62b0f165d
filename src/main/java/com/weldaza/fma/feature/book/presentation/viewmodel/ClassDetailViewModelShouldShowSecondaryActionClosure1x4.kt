/*
 * Handles a pick-a-spot result for the secondary-action flag by reducing it to whether pick-a-spot
 * is enabled and storing that in the shared holder. It then publishes the flag that
 * ClassDetailViewModel computes over all the shared holders, with viewModel passed through.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.mindbodyonline.pickaspot.domain.PickASpotResult
import java.util.concurrent.atomic.AtomicReference

internal class ClassDetailViewModelShouldShowSecondaryActionClosure1x4(
    private val isPickASpotEnabled: AtomicReference<Boolean?>,
    private val liveData: MediatorLiveData<Boolean>,
    private val isBookMultipleEnabled: AtomicReference<Boolean?>,
    private val isBookable: AtomicReference<Boolean?>,
    private val isFitmetrix: AtomicReference<Boolean?>,
    private val viewModel: ClassDetailViewModel,
    private val isBookedOrWaitlisted: AtomicReference<Boolean?>
) : (PickASpotResult) -> Unit {
    override fun invoke(pickASpotResult: PickASpotResult) {
        // Only the Enabled subtype gives true, and any other result stores false. A later result
        // that is not Enabled therefore overwrites an earlier true.
        isPickASpotEnabled.set(pickASpotResult is PickASpotResult.Enabled)
        // The holder is written before this recompute so that the flag includes this result.
        liveData.value = ClassDetailViewModel.computeSecondaryActionVisible(
            isBookMultipleEnabled = isBookMultipleEnabled,
            isBookable = isBookable,
            isFitmetrix = isFitmetrix,
            isPickASpotEnabled = isPickASpotEnabled,
            viewModel = viewModel,
            isBookedOrWaitlisted = isBookedOrWaitlisted
        )
    }
}
