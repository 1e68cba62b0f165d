/*
 * Attribute keys for breadcrumb events. Each constant carries the exact string that
 * FeatureEventFactory writes into the attribute map through key.
 */
package breadcrumbs

enum class AnalyticsKey(val key: String) {
    ACTION("action"),
    BOOKABILITY_STATUS("bookabilityStatus"),
    ERROR_MESSAGE("errorMessage"),
    EVENT_TYPE("eventType"),
    FEATURE("feature"),
    IS_ENROLLMENT("isEnrollment"),
    IS_LIVESTREAM("isLivestream"),
    IS_PICK_SPOT("isPickSpot"),
    IS_SINGLE_DAY_ENROLLMENT("isSingleDayEnrollment"),
    REGION("region"),
    SCREEN("screen"),
    STATUS("status"),
    IS_WAITLIST("isWaitlist"),
}
