/*
 * An optional client id plus a force-refresh flag that defaults to false.
 */
package params

import com.weldaza.fma.core.domain.SubscriberClientId

data class ClientCardRequest(
    val clientId: SubscriberClientId?,
    val isForceRefresh: Boolean = false,
)
