/*
 * Suspend block that switches the view model's selected user to userId by matching it against the
 * related users list.
 */
package com.weldaza.fma.feature.renmelix.presentation

import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import kotlinx.coroutines.CoroutineScope
import params.RelatedUserIdentityParams

internal class UserViewModelSelectUserClosure(
    private val userId: IdentityUserId?,
    private val viewModel: UserViewModel,
    private val region: String?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val previousUserId = viewModel.selectedUser.value?.userId
        // Picking the user who is already selected changes nothing and only ends the refresh;
        // otherwise the matching related user, or null when no id matches, is stored before
        // onSelectedUserChanged runs for region.
        if (userId != previousUserId) {
            viewModel.setSelectedRelatedUserIdentityInfo(
                RelatedUserIdentityParams(viewModel.mutableRelatedUsers.value?.firstOrNull { it.id == userId })
            )
            viewModel.storeSelectedConnectUserProfile(userId)
            viewModel.onSelectedUserChanged(region)
        } else {
            viewModel.setRefreshing(false)
        }
    }
}
