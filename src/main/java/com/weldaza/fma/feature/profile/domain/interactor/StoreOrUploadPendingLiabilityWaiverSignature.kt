/*
 * Saves the signature bitmap as a JPEG in filesDir, pairs that file with the selected site and
 * identity ids, then either stores it through the pending-update repository or uploads it at once,
 * and maps the result to an Outcome. A missing bitmap or identity id returns a Failure before any
 * file is written. The upload path goes through UploadSubscriberClientLiabilityWaiverSignature,
 * which deletes the file afterwards. The pending path does not delete the file here.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import android.graphics.Bitmap
import app.model2.SuspendInvoker
import app.profile.Outcome
import com.weldaza.fma.core.data.cache.exception.DataNotFoundException
import com.weldaza.fma.core.functional.Result2
import com.weldaza.fma.feature.renmelix.domain.GetSelectedSubscriberClientId
import com.weldaza.fma.feature.renmelix.domain.interactor.GetSelectedIdentityUserId
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import com.weldaza.fma.feature.profile.domain.PendingProfileUpdateRepository
import com.weldaza.fma.feature.profile.presentation.PendingLiabilityWaiverSignature
import com.mindbodyonline.android.views.BitmapUtils
import java.io.File
import java.util.Date

/**
 * Uploads a liability waiver signature for the selected subscriber client, or stores it as a
 * pending update when no subscriber client is selected.
 */
class StoreOrUploadPendingLiabilityWaiverSignature(
    private val subscriberClientProfilePendingUpdateRepository: PendingProfileUpdateRepository,
    private val getSelectedIdentityUserId: GetSelectedIdentityUserId,
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId,
    private val getSelectedSubscriberClientId: GetSelectedSubscriberClientId,
    private val uploadSubscriberClientLiabilityWaiverSignature: UploadSubscriberClientLiabilityWaiverSignature,
    private val filesDir: File,
) : SuspendInvoker<Bitmap, Outcome> {

    override suspend operator fun invoke(param: Bitmap?): Outcome {
        val signatureBitmap = param ?: return Outcome.Failure(
            IllegalArgumentException("No bitmap was provided")
        )
        val identityUserId = getSelectedIdentityUserId() ?: return Outcome.Failure(
            DataNotFoundException("No selected identity id")
        )

        // The timestamp goes into the file name so repeated signatures for one identity get
        // separate files, e.g. identity 42 gives signature_42_<millis>.jpg.
        val timestamp = Date().time
        // The file is written before the branch below, so both the pending and the upload paths
        // carry the same saved file.
        val file = BitmapUtils.saveBitmapToFile(
            "signature_${identityUserId}_$timestamp.jpg",
            filesDir,
            signatureBitmap,
            false,
            80
        )

        val locationSubscriberId = getSelectedLocationSubscriberId.asSuspending()
        val pending = PendingLiabilityWaiverSignature(
            siteId = locationSubscriberId,
            identityId = identityUserId,
            file = file,
        )

        // This is checked only after the file exists, so the choice of path never affects whether
        // the signature is written to disk.
        val subscriberClientId = getSelectedSubscriberClientId()
        if (subscriberClientId == null) {
            // No subscriber client is selected; store the signature as a pending update.
            subscriberClientProfilePendingUpdateRepository.setSignature(pending)
            return Outcome.Pending
        }

        // An Error result becomes a Failure that carries the same error. A Success becomes
        // Cleared, unlike the Pending returned when the signature is only stored.
        return when (val result = uploadSubscriberClientLiabilityWaiverSignature(LiabilityWaiverUpload(subscriberClientId, pending))) {
            is Result2.Error -> Outcome.Failure(result.error)
            is Result2.Success -> Outcome.Cleared
        }
    }
}
