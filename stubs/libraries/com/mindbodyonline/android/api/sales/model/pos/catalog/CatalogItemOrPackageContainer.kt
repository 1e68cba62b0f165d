// Stands in for Mindbody's Android sales API library (com.mindbodyonline.android.api.sales), written from this app's callers.
package com.mindbodyonline.android.api.sales.model.pos.catalog

import com.mindbodyonline.android.api.sales.model.pos.packages.CatalogPackage

/** A catalog entry: either an item or a package. */
class CatalogItemOrPackageContainer private constructor(
    val item: CatalogItem?,
    val `package`: CatalogPackage?,
) {
    constructor(item: CatalogItem) : this(item, null)

    constructor(catalogPackage: CatalogPackage) : this(null, catalogPackage)
}
