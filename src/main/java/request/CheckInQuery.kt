/*
 * Wraps an optional subscriber client id; null means none was given.
 */
package request

import com.weldaza.fma.core.domain.SubscriberClientId

data class CheckInQuery(val subscriberClientId: SubscriberClientId?)
