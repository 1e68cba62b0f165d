// Stands in for Mindbody's domain model library (com.mindbodyonline.domain), written from this app's callers.
package com.mindbodyonline.domain.pos.util

import com.mindbodyonline.android.api.sales.model.pos.packages.CatalogPackage

object CartItemUtil {
    /** A package is a deal when its discounted price is below its retail price. */
    @JvmStatic
    fun isDeal(catalogPackage: CatalogPackage?): Boolean {
        val pricing = catalogPackage?.pricing ?: return false
        val retail = pricing.retailPrice ?: return false
        val price = (if (catalogPackage.isContract) pricing.autopayPrice else pricing.discountPrice) ?: return false
        return price < retail
    }
}
