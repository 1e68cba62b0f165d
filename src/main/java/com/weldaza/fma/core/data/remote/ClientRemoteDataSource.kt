/*
 * Suspending contract that fetches a client for the given parameters.
 */
package com.weldaza.fma.core.data.remote

import com.weldaza.fma.model.Client
import params.ClientParams

interface ClientRemoteDataSource {

    suspend fun fetchClient(params: ClientParams): Client?

}
