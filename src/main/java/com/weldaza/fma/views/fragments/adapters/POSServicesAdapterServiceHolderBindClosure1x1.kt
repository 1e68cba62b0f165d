/*
 * Renders a catalog service row as a top-aligned column: CatalogListItemView with title, subtitle,
 * price and deal flag, then an optional divider. Its click callback goes back through the adapter
 * to find the row's item and pass it to the adapter's item click listener.
 */
package com.weldaza.fma.views.fragments.adapters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.booking.PurchaseEvent
import com.weldaza.fma.core.compose.ListItemDivider
import com.weldaza.fma.feature.buy.compose.CatalogListItemView

internal class POSServicesAdapterServiceHolderBindClosure1x1(
    private val title: String,
    private val subtitle: String,
    private val price: String,
    private val isDeal: Boolean,
    private val withDivider: Boolean,
    private val adapter: POSServicesAdapter,
    private val holder: POSServicesAdapter.ServiceHolder,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            CatalogListItemView(title = title, subtitle = subtitle, price = price, isDeal = isDeal) {
                // The listener is read when the click happens, so one set after binding is still
                // used. Clicks are dropped when no listener is set or the bound position is
                // invalid. A non-PurchaseEvent item would throw ClassCastException.
                val listener = adapter.itemClickListener
                if (listener != null && adapter.isValidPosition(holder.bindingAdapterPosition)) {
                    val item = adapter.getItem(holder.layoutPosition) as PurchaseEvent
                    listener.onItemClick(item)
                }
            }
            if (withDivider) {
                ListItemDivider()
            }
        }
    }
}
