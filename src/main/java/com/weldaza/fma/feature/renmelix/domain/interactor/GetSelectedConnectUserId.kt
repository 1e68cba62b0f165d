/*
 * Fetches the selected connect user's profile with the given data source and returns its id.
 */
package com.weldaza.fma.feature.renmelix.domain.interactor

import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedConnectUserProfile
import app.model.LongValue
import app.model2.SuspendInvoker
import repository.DataSource

class GetSelectedConnectUserId(
    private val getSelectedConnectUserProfile: GetSelectedConnectUserProfile
) : SuspendInvoker<DataSource, LongValue> {

    override suspend fun invoke(param: DataSource?): LongValue {
        // When no id comes back, the result is LongValue.zero(), so this never returns null.
        return getSelectedConnectUserProfile.fetchConnectUserProfile(param)?.id ?: LongValue.zero()
    }
}
