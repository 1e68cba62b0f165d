/*
 * Converts a purchase-history response into a SaleItemEntity by parsing the sale's ISO date-time
 * string and turning the price into a BigDecimal.
 */
package app.mapper

import app.model2.SaleItemEntity
import com.mindbodyonline.connect.api.model.GetPurchaseHistoryResponse
import iso.format.DateFormats
import java.math.BigDecimal
import java.util.Date

fun GetPurchaseHistoryResponse.toPurchase(): SaleItemEntity {
    val description = description
    val dateString = sale.saleDateTime
    // A null parse result throws IllegalStateException naming the rejected string.
    val date: Date = checkNotNull(DateFormats.ISO_DATETIME_FORMAT.parse(dateString)) { "Invalid sale date $dateString" }
    val amount = BigDecimal.valueOf(price.toDouble())
    return SaleItemEntity(description, date, amount)
}
