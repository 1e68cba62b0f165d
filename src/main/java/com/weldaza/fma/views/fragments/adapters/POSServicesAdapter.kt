package com.weldaza.fma.views.fragments.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.booking.PurchaseEvent
import app.enrollment.CredentialsManager
import com.weldaza.fma.core.data.remote.model.AutopaysLabel
import com.weldaza.fma.core.data.remote.model.NonAutopaysLabel
import com.weldaza.fma.util.CurrencyFormats
import com.weldaza.properrideshop.R
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItem
import com.mindbodyonline.android.util.api.model.ProgramType
import com.mindbodyonline.domain.pos.util.CartItemUtil
import labels.AutopayLabelFormatter
import labels.NonAutopayLabelFormatter
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

/**
 * Shows PurchaseEvent rows. PurchaseStarted heads the autopay section, PurchaseCancelled heads the
 * non-autopay section, and PurchaseItem rows are services.
 */
class POSServicesAdapter(
    context: Context?,
    credentialManager: CredentialsManager,
    objects: List<PurchaseEvent?>,
    private val autopayLabel: AutopaysLabel,
    private val nonAutopayLabel: NonAutopaysLabel,
    private val autopaySubheader: String,
    private val nonAutopaySubheader: String,
    private val isBuyAndBook: Boolean,
) : BaseListAdapter<PurchaseEvent?>(
    context,
    R.layout.pos_header_row,
    android.R.id.text1,
    objects,
    null,
) {

    private val priceFormat: NumberFormat

    init {
        // Only the locale and the region-currency flag are used. The middle component of
        // locationSettings is ignored.
        val (studioLocale, _, useRegionCurrency) = credentialManager.locationSettings
        priceFormat = CurrencyFormats.getFormatter(studioLocale, useRegionCurrency)
    }

    /**
     * Every view type inflates the same Compose layout. createViewHolder picks the holder class by
     * view type instead.
     */
    override fun getLayoutForViewType(viewType: Int): Int = R.layout.view_compose

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            // PurchaseCancelled is matched by equality and PurchaseStarted by type, but both
            // render as headers.
            item == PurchaseEvent.PurchaseCancelled -> CATALOG_HEADER_ROW
            item is PurchaseEvent.PurchaseStarted -> CATALOG_HEADER_ROW
            else -> super.getItemViewType(position)
        }
    }

    override fun adjustHolderHeight(position: Int, holder: RecyclerView.ViewHolder) {
        // The fixed height below is set after the base adjustment, so it overrides whatever the
        // base set.
        super.adjustHolderHeight(position, holder)

        val fabHeight = holder.itemView.context.resources
            .getDimensionPixelSize(R.dimen.fabHeightWithMargin)
        val layoutParams: ViewGroup.LayoutParams = holder.itemView.layoutParams
        layoutParams.height = fabHeight
        holder.itemView.requestLayout()
    }

    override fun bindViewHolder(
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        viewType: Int,
    ) {
        val item = getItem(position)
        when {
            item is PurchaseEvent.PurchaseStarted -> {
                val holder = viewHolder as HeaderHolder
                holder.bind(AutopayLabelFormatter.format(autopayLabel, context), autopaySubheader, isBuyAndBook)
            }

            item is PurchaseEvent.PurchaseCancelled -> {
                val holder = viewHolder as HeaderHolder
                holder.bind(NonAutopayLabelFormatter.format(nonAutopayLabel, context), nonAutopaySubheader,
                    isBuyAndBook ||  position != 0)
            }

            item is PurchaseEvent.PurchaseItem -> {
                val holder = viewHolder as ServiceHolder
                val catalogItem = item.item.item
                var title = ""
                var billingTag = ""
                val showTag: Boolean

                val price: BigDecimal

                if (catalogItem != null) {
                    title = catalogItem.name
                    // Rounds to cents with banker's rounding, so 10.125 becomes 10.12 and 10.135
                    // becomes 10.14.
                    price =  catalogItem.salePrice.setScale(2, RoundingMode.HALF_EVEN)
                    showTag = catalogItem.isDeal

                    val seriesType = catalogItem.seriesType
                    val programType = catalogItem.programTypeEnum

                    // Only class and enrollment programs get a billing tag. Time series read as
                    // unlimited, Count series give the session count, and other series give an
                    // empty tag.
                    if (programType == ProgramType.CLASS || programType == ProgramType.ENROLLMENT) {
                        (if (seriesType == CatalogItem.SeriesType.Time) {
                            context.getString(R.string.pos_unlimited_series)
                        } else if (seriesType == CatalogItem.SeriesType.Count) {
                            val sessions =
                                catalogItem.sessionCount
                            context.resources.getQuantityString(
                                R.plurals.plural_pos_series_classes, sessions,
                                sessions
                            )
                        } else {
                            ""
                        }).also { billingTag = it }
                    }


                } else {
                    // If the row has neither a catalog item nor a package, the holder is not
                    // bound.
                    val catalogPackage = item.item.`package` ?: return
                    val pricing = catalogPackage.pricing
                    title = catalogPackage.name
                    // Contract packages show the autopay price unrounded, while others show the
                    // discount price rounded to cents. A missing price becomes zero and then
                    // displays as free.
                    price = (if (catalogPackage.isContract) {
                        pricing.autopayPrice
                    } else {
                        pricing.discountPrice?.setScale(2, RoundingMode.HALF_EVEN)
                    }) ?: BigDecimal.ZERO

                    if (catalogPackage.isContract) {
                        billingTag = context.getString(R.string.pos_autopay)
                    }
                    showTag = CartItemUtil.isDeal(catalogPackage)
                }
                // Zero or negative prices show the free text. Uppercasing with Locale.ROOT keeps
                // the result independent of the device locale.
                val priceDisplay =
                    if (price > BigDecimal.ZERO) priceFormat.format(price) else context.getString(
                        R.string.pos_free
                    ).uppercase(
                        Locale.ROOT
                    )

                // No divider on the last row or above the non-autopay header. The index check runs
                // first, so getItem(position + 1) never reads past the end.
                val isDividerVisible=position!=itemCount-1 && getItem(position+1) !is PurchaseEvent.PurchaseCancelled
                holder.bind(title, billingTag, priceDisplay, showTag,isDividerVisible)
            }

            else -> {}
        }
    }

    override fun createViewHolder(viewType: Int, itemView: View): RecyclerView.ViewHolder {
        // Any type other than the header gets a ServiceHolder. Both casts rely on the Compose
        // layout from getLayoutForViewType.
        return if (viewType == CATALOG_HEADER_ROW) HeaderHolder(itemView as ComposeView) else ServiceHolder(
            itemView as ComposeView
        )
    }

    override fun getEmptyText(): CharSequence = context.getString(R.string.pos_empty_category)

    inner class HeaderHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {
        fun bind(header: String, subHeader: String, withSpacer:Boolean) {
            // setContent replaces the previous composition when a recycled holder is rebound.
            composeView.setContent { POSServicesAdapterHeaderHolderBindClosure1x1(withSpacer, header, subHeader)() }

        }
    }

    inner class ServiceHolder(composeView: ComposeView) : BaseViewHolder(composeView) {

        private val composeView:ComposeView = composeView;
        fun bind(title: String, subtitle: String, price: String,  isDeal:Boolean,withDivider:Boolean) {
            composeView.setContent {
                POSServicesAdapterServiceHolderBindClosure1x1(title, subtitle, price, isDeal, withDivider, this@POSServicesAdapter, this)()
            }

        }

    }

    companion object {
        /**
         * Must differ from every type returned by super.getItemViewType, or service rows would get
         * a HeaderHolder.
         */
        private const val CATALOG_HEADER_ROW = 233
    }
}
