/*
 * Returns fixed status words: Started, Success and Failed.
 */
package breadcrumb

object BreadcrumbStatus {
    fun started(): String = "Started"

    fun success(): String = "Success"

    fun failed(): String = "Failed"
}
