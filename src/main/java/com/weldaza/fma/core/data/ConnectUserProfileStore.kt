/*
 * Holds the current connect user profile in memory behind ConnectProfileCache; setting replaces
 * the value, and getting reads it back as null until something is set.
 */
package com.weldaza.fma.core.data

import app.model2.ConnectUserProfile
import kotlinx.coroutines.flow.MutableStateFlow
import repository.ConnectProfileCache

class ConnectUserProfileStore : ConnectProfileCache{
    private val connectUserProfileFlow = MutableStateFlow<ConnectUserProfile?>(null)

    override fun setConnectUserProfile(connectUserProfile: ConnectUserProfile?) {
        connectUserProfileFlow.value = connectUserProfile
    }

    override fun getConnectUserProfile(): ConnectUserProfile? {
        return connectUserProfileFlow.value
    }

}
