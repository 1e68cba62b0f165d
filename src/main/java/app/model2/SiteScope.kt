/*
 * Limits an operation to all sites, to no site, or to one site given by its ID.
 */
package app.model2

sealed class SiteScope {
    object AllSitesScope : SiteScope()
    object NoSiteScope : SiteScope()
    data class SingleSiteScope(val siteId: Long) : SiteScope()
}
