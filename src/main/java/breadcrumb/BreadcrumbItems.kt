/*
 * Item labels for breadcrumbs, class and waitlist, as string constants.
 */
package breadcrumb

object BreadcrumbItems {
    const val classItem = "class"
    const val waitlist = "waitlist"
}
