/*
 * Event names for booking, cancelling and check-in breadcrumbs.
 */
package breadcrumb

object BreadcrumbEvents {
    const val bookClass = "Book Class"
    const val cancelClass = "Cancel Class"
    const val checkIn = "Check In"
}
