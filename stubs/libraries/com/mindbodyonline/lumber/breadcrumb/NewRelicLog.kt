// Stands in for Mindbody's lumber logging library (com.mindbodyonline.lumber), written from this app's callers.
package com.mindbodyonline.lumber.breadcrumb

object NewRelicLog {
    /** Kind of a breadcrumb; [key] is the value sent as the breadcrumb's event type attribute. */
    enum class BreadcrumbType(val key: String) {
        SCREEN_VIEW("screen_view"),
        INTERACTION("interaction"),
        FEATURE("feature");

        val value: String get() = key
    }
}
