// Stands in for Mindbody's domain model library (com.mindbodyonline.domain), written from this app's callers.
package com.mindbodyonline.domain

/** Whether a visit can still be cancelled, and whether the late cancellation policy applies. */
enum class VisitCancelStatus {
    CANCELLABLE,
    CANCELLABLE_LATE,
    NOT_CANCELLABLE,
}
