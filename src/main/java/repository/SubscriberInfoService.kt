/*
 * Fetches the nullable ConsumerIdentityState for a String site id.
 */
package repository

import app.model2.ConsumerIdentityState

interface SubscriberInfoService {
    suspend fun getSubscriberInfo(
        siteId: String,
        source: DataSource? = null
    ): ConsumerIdentityState?
}
