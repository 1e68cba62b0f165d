/*
 * Marks the start, chosen item and cancellation of a purchase as a sealed type, so a `when` over
 * it can be exhaustive.
 */
package app.booking

import androidx.compose.runtime.internal.StabilityInferred
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer

@StabilityInferred(parameters = 0)
sealed class PurchaseEvent {
    @StabilityInferred(parameters = 0)
    object PurchaseStarted : PurchaseEvent()
    /**
     * A plain class rather than a data class, so two instances compare by identity even when they
     * wrap the same item.
     */
    @StabilityInferred(parameters = 0)
    class PurchaseItem(val item: CatalogItemOrPackageContainer) : PurchaseEvent()
    @StabilityInferred(parameters = 0)
    object PurchaseCancelled : PurchaseEvent()
}
