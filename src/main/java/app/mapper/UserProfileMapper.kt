package app.mapper

import app.datetime.DateFormatters
import app.model2.SiteId
import app.model2.SubscriberClientProfile
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.weldaza.fma.feature.common.text.parseLocalDate
import com.mindbodyonline.connect.api.model.UserProfile
import java.time.LocalDate

internal fun UserProfile.toSiteUser(identityUserId: IdentityUserId, siteId: SiteId): SubscriberClientProfile {
    val dob = this.birthDate
        ?.parseLocalDate(DateFormatters.paddedDateFormatter, DateFormatters.dateFormatter)
        ?: LocalDate.MAX

    return SubscriberClientProfile(
        identityUserId = identityUserId,
        siteId = siteId,
        id = this.id ?: "",
        dob = dob,
        email = this.email ?: "",
        firstname = this.firstname ?: "",
        lastname = this.lastname ?: "",
        hasCreditCard = this.hasCreditCard ?: false,
        mobilePhone = this.mobilePhone ?: "",
        gender = this.gender ?: "",
        address = this.address ?: "",
        addressLine2 = this.addressLine2 ?: "",
        city = this.city ?: "",
        state = this.state ?: "",
        postalCode = this.postalCode ?: "",
        isEmailOptedIn = this.isEmailOptedIn ?: false,
        isPushNotificationOptedIn = this.isPushNotificationOptedIn ?: false,
        country = this.country ?: "",
        hasManualPayment = this.hasManualPayment ?: false,
        emergencyContactEmail = this.emergencyContactEmail ?: "",
        homePhone = this.homePhone ?: "",
        workPhone = this.workPhone ?: "",
        emergencyContactTimeZone = this.emergencyContactTimeZone ?: "",
        emergencyContactRelationship = this.emergencyContactRelationship ?: "",
        emergencyContactName = this.emergencyContactName ?: ""
    )
}
