/*
 * Returns fixed breadcrumb action labels; late() equals BreadcrumbActions.lateCancel.
 */
package breadcrumb

object BreadcrumbAction {
    fun checkIn(): String = "check-in"

    fun early(): String = "early-cancel"

    fun late(): String = "late-cancel"
}
