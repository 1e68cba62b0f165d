package com.weldaza.fma.feature.renmelix.presentation

import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import kotlinx.coroutines.CoroutineScope
import params.RelatedUserIdentityParams
import ui.ConfirmationDialogState
import ui.Region

internal class UserViewModelSelectUserClosure(
    private val userId: IdentityUserId,
    private val viewModel: UserViewModel,
    private val region: String?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val previousUserId = viewModel._selectedUser.value?.userId
        if (userId != previousUserId) {
            viewModel.setRelatedUserIdInteractor.setRelatedUserId(
                RelatedUserIdentityParams(viewModel._allUsers.value?.firstOrNull { it.userId == userId })
            )
            viewModel.refreshSelectedUser(userId)
        }

        viewModel.showConfirmation(Region(region ?: "not-defined"), ConfirmationDialogState.Failed)
    }
}
