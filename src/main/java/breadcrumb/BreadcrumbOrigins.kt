/*
 * A single origin label constant holding the class-details slug.
 */
package breadcrumb

object BreadcrumbOrigins {
    const val classDetails = "class-details"
}
