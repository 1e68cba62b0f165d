/*
 * Supplies one Endpoint through a read-only property.
 */
package com.weldaza.fma.core.data.remote

import com.mindbodyonline.connect.utils.Endpoint

interface EndpointProvider {
    val endpoint: Endpoint
}
