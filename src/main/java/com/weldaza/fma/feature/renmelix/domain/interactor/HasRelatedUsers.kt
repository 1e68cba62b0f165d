/*
 * Reports whether any related user identity info exists.
 */
package com.weldaza.fma.feature.renmelix.domain.interactor

import app.model2.SuspendInvoker

class HasRelatedUsers(
    private val getRelatedUserIdentityInfo: GetRelatedUserIdentityInfo,
) : SuspendInvoker<Unit, Boolean> {
    override suspend operator fun invoke(param: Unit?): Boolean {
        val identityInfo = getRelatedUserIdentityInfo()

        // The answer is true only when the looked-up result is not empty.
        return identityInfo.isNotEmpty()
    }
}
