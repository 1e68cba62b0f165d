/*
 * Looks up the check-in id of one subscriber client at one site, suspending until the result is
 * known.
 */
package repository

import app.model2.NumericId
import com.weldaza.fma.core.domain.SubscriberClientCheckInId
import com.weldaza.fma.core.domain.SubscriberClientId

interface CheckInService {
    /**
     * The result is nullable, so callers must handle null, and source may be left out.
     */
    suspend fun getSubscriberClientCheckInId(
        clientId: SubscriberClientId,
        siteId: NumericId,
        source: DataSource? = null
    ): SubscriberClientCheckInId?
}
