package com.weldaza.fma.core.data.remote.service

import com.mindbodyonline.connect.utils.Endpoint
import payments.ApiConfig

class EndpointProvider : com.weldaza.fma.core.data.remote.EndpointProvider {
    override fun getEndpoint(): Endpoint = ApiConfig.getEndpoint()
}
