/*
 * Callback for the related-users flag: it stores the new flag and recomputes the mediator's
 * first-name value from both shared references, so either source can update first.
 */
package com.weldaza.fma.feature.renmelix.presentation

import androidx.lifecycle.MediatorLiveData
import java.util.concurrent.atomic.AtomicReference

internal class UserViewModelSelectedUserFirstNameIfHasRelatedUsersClosure1x1(
    private val isThereAnyRelatedUser: AtomicReference<Boolean?>,
    private val thisApply: MediatorLiveData<String>,
    private val selectedUserFirstName: AtomicReference<String?>,
) : (Boolean) -> Unit {
    override fun invoke(t: Boolean) {
        isThereAnyRelatedUser.set(t)
        thisApply.value = UserViewModel.firstNameIfHasRelatedUsers(
            isThereAnyRelatedUser,
            selectedUserFirstName
        )
    }
}
