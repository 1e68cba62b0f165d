/*
 * Groups the site, the identity and the local file that together make up a pending liability
 * waiver signature.
 */
package com.weldaza.fma.feature.profile.presentation

import app.model2.NumericId
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import java.io.File

data class PendingLiabilityWaiverSignature(
    val siteId: NumericId,
    val identityId: IdentityUserId,
    val file: File
)
