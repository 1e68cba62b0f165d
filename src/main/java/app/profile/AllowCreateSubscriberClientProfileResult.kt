/*
 * Carries whether a subscriber client profile may be created, plus nullable raw and display phone
 * numbers.
 */
package app.profile

data class AllowCreateSubscriberClientProfileResult(
    val allowCreateSubscriberClientProfile: Boolean,
    val rawPhoneNumber: String?,
    val displayPhoneNumber: String?
) {
    val rawPhone: String?
        get() = rawPhoneNumber
    val displayPhone: String?
        get() = displayPhoneNumber
}
