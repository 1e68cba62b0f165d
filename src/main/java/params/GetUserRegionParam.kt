/*
 * Pairs a subscriber profile, which may be null, with a Locale that must always be given.
 */
package params

import app.model2.SubscriberClientProfile
import java.util.Locale

data class GetUserRegionParam(
    val subscriberClientProfile: SubscriberClientProfile?,
    val locale: Locale,
)
