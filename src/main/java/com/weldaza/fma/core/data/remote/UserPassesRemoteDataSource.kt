/*
 * Declares a single suspending call fetching a user's passes for the given UserPassesParams.
 */
package com.weldaza.fma.core.data.remote

import com.weldaza.fma.core.data.remote.model.UserPassesResponse
import params.UserPassesParams

interface UserPassesRemoteDataSource {
    suspend fun getUserPasses(params: UserPassesParams): UserPassesResponse
}
