package app.model2

sealed class SiteScope {
    object AllSitesScope : SiteScope()
    object NoSiteScope : SiteScope()
    data class SingleSite(val siteId: Long) : SiteScope()
}
