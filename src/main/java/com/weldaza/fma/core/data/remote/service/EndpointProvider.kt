/*
 * Supplies the current API endpoint by reading ApiConfig on every access, so no value is kept
 * here.
 */
package com.weldaza.fma.core.data.remote.service

import com.mindbodyonline.connect.utils.Endpoint
import payments.ApiConfig

class EndpointProviderImpl : com.weldaza.fma.core.data.remote.EndpointProvider {
    override val endpoint: Endpoint
        get() = ApiConfig.getEndpoint()
}
