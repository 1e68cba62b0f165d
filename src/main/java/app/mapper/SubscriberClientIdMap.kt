package app.mapper

import com.weldaza.fma.core.domain.SubscriberClientId
import com.mindbodyonline.pickaspot.domain.ClientIdFactory

/**
 * PickASpot domain uses [String] for identifying
 * clients. This extension function is to convert NS domain [SubscriberClientId] to PS domain [String].
 */
fun SubscriberClientId.toPickaSpotClientId(): String {
    // Goes through ClientIdFactory rather than returning value as is.
    return ClientIdFactory.create(value)
}
