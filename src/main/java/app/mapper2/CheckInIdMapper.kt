/*
 * Converts a cached check-in id record into the domain check-in id by passing its stored checkInId
 * to SubscriberClientCheckInId.of.
 */
package app.mapper2

import com.weldaza.fma.core.data.cache.entities.CachedSubscriberClientCheckInId
import com.weldaza.fma.core.domain.SubscriberClientCheckInId

fun CachedSubscriberClientCheckInId.toCheckInId(): SubscriberClientCheckInId =
    SubscriberClientCheckInId.of(this.checkInId)
