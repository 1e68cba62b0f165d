package com.weldaza.fma.feature.navigation.domain.interactor

import com.weldaza.fma.feature.location.domain.interactor.LocationInteractor

/** The navigation set up by the owner's global settings. */
class GetNavigationConfig(
    private val getWapGlobalSettings: LocationInteractor,
)
