package com.weldaza.fma.feature.navigation.domain.interactor

import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus

/** The navigation of the owner's settings as it applies to the user, signed in or not. */
class GetUserNavigationConfig(
    private val getUserLoginStatus: GetUserLoginStatus,
    private val getNavigationConfig: GetNavigationConfig,
)
