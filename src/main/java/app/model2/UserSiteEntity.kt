/*
 * Links a user to one site, holding the site's name and the client id there.
 */
package app.model2

import app.model.LongValue
import com.weldaza.fma.core.domain.SubscriberClientId

data class UserSiteEntity(
    val id: Long,
    val connectUserId: LongValue,
    val siteId: NumericId,
    val siteName: String,
    val siteClientId: SubscriberClientId,
)
