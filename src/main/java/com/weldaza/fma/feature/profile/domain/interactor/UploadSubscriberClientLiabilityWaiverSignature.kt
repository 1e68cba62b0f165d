/*
 * Submits a pending liability waiver signature for its site through LiabilityWaiverService.
 * SuspendComposeResult produces the Result2. The signature file is deleted before the result is
 * returned.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.model2.SuspendInvoker
import com.weldaza.fma.core.functional.Result2
import com.weldaza.fma.core.functional.SuspendComposeResult
import repository.LiabilityWaiverService

class UploadSubscriberClientLiabilityWaiverSignature(
    private val subscriberClientProfileRepository: LiabilityWaiverService,
) : SuspendInvoker<LiabilityWaiverUpload, Result2<Unit>> {

    override suspend operator fun invoke(param: LiabilityWaiverUpload?): Result2<Unit> {
        // This throw happens outside composeResult, so a null param throws instead of producing a
        // Result2.Error.
        param ?: throw IllegalArgumentException()

        // The result is held instead of returned at once, so the file deletion below runs before
        // the method returns.
        val result = SuspendComposeResult.composeResult {
            subscriberClientProfileRepository.submitLiabilityWaiver(param.siteId, param.pendingLiabilityWaiverSignature)
        }

        // Delete the signature file from storage, whatever the upload result
        param.pendingLiabilityWaiverSignature.file.delete()

        return result
    }
}
