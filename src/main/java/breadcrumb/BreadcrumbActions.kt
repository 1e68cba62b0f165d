/*
 * Action labels for breadcrumbs, kept as compile-time string constants.
 */
package breadcrumb

object BreadcrumbActions {
    const val book = "book"
    const val cancel = "cancel"
    const val lateCancel = "late-cancel"
}
