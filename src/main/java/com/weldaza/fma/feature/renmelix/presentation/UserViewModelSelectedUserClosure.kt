package com.weldaza.fma.feature.renmelix.presentation

// Selects the current user if exists, otherwise selects the first item on the list
internal object UserViewModelSelectedUserClosure : (List<UserIdentityState>) -> UserIdentityState? {
    override fun invoke(users: List<UserIdentityState>): UserIdentityState? {
        return when {
            // Example: with nothing selected in [A, B], A is returned. An empty list gives null.
            users.isEmpty() -> null
            else -> users.firstOrNull { it.isSelected } ?: users[0]
        }
    }
}
