/*
 * Callback for the selected user: it stores that user's first name, or null when no user is
 * selected, then recomputes the mediator value from the same two references the related-users
 * callback updates.
 */
package com.weldaza.fma.feature.renmelix.presentation

import androidx.lifecycle.MediatorLiveData
import java.util.concurrent.atomic.AtomicReference

internal class UserViewModelSelectedUserFirstNameIfHasRelatedUsersClosure1x2(
    private val selectedUserFirstName: AtomicReference<String?>,
    private val thisApply: MediatorLiveData<String>,
    private val isThereAnyRelatedUser: AtomicReference<Boolean?>,
) : (UserIdentityState?) -> Unit {
    override fun invoke(state: UserIdentityState?) {
        selectedUserFirstName.set(state?.firstName)
        thisApply.value = UserViewModel.firstNameIfHasRelatedUsers(
            isThereAnyRelatedUser,
            selectedUserFirstName
        )
    }
}
