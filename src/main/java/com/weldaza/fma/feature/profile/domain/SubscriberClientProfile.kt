package com.weldaza.fma.feature.profile.domain

/**
 * What the profile header shows about the client's visits.
 */
sealed class SubscriberClientProfile {
    object Hidden : SubscriberClientProfile()
    data class Visits(val count: Int) : SubscriberClientProfile()
}
