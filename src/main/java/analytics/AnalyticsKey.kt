/*
 * Closed set of analytics attribute keys; each object carries the string sent as the key, which
 * differs from the object's name, e.g. Name sends feature and Key sends screen.
 */
package analytics

sealed class AnalyticsKey(val key: String) {
    object Name : AnalyticsKey("feature")

    object Key : AnalyticsKey("screen")

    object Type : AnalyticsKey("eventType")

    object Action : AnalyticsKey("action")

    object ErrorMessage : AnalyticsKey("errorMessage")

    object AnalyticsKeyBool : AnalyticsKey("isEnrollment")

    object Waitlist : AnalyticsKey("isWaitlist")

    object IsLivestream : AnalyticsKey("isLivestream")

    object BookabilityStatus : AnalyticsKey("bookabilityStatus")
}
