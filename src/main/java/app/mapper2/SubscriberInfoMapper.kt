/*
 * Reduces the subscriber info response to ConsumerIdentityState, treating a missing flag as false.
 */
package app.mapper2

import app.model2.ConsumerIdentityState
import com.weldaza.fma.core.data.remote.model.GetSubscriberInfoResponse

fun GetSubscriberInfoResponse.toSubscriberInfo() = ConsumerIdentityState(
    hasConsumerIdentity = hasConsumerIdentity ?: false
)
