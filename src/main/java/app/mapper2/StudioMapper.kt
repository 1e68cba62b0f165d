/*
 * Combines cached location info with its social links into a contact-info entity, and decides
 * whether the fitmetrix button is shown.
 */
package app.mapper2

import app.cache.CachedWapSocialLink
import app.model2.FmxState
import app.model2.FmxState.FmxDisabled
import app.model2.FmxState.FmxEnabled
import app.model2.WapContactInfoEntity
import com.weldaza.fma.core.data.cache.entities.CachedWapLocationInfo

/**
 * Business hours and contact fields are copied as they are. Each social link is turned into a pair
 * through toPair, keeping list order.
 */
fun CachedWapLocationInfo.toStudio(socialLinks: List<CachedWapSocialLink>): WapContactInfoEntity =
    WapContactInfoEntity(
        name = name,
        address = address,
        address2 = address2,
        comments = comments,
        phone = phone,
        email = email,
        website = website,
        businessHourMonday = businessHourMonday,
        businessHourTuesday = businessHourTuesday,
        businessHourWednesday = businessHourWednesday,
        businessHourThursday = businessHourThursday,
        businessHourFriday = businessHourFriday,
        businessHourSaturday = businessHourSaturday,
        businessHourSunday = businessHourSunday,
        socialLinks = socialLinks.map { it.toPair() },
        latitude = latitude,
        longitude = longitude
    )

/**
 * The button is enabled only when both the label and the URL template are non-empty. For example,
 * label "Stats" with an empty template gives FmxDisabled.
 */
fun CachedWapLocationInfo.toContactInfo(): FmxState =
    if (fitmetrixButtonLabel.isNotEmpty() && fitmetrixUrlTemplate.isNotEmpty()) {
        FmxEnabled(fitmetrixButtonLabel, fitmetrixUrlTemplate)
    } else {
        FmxDisabled
    }
