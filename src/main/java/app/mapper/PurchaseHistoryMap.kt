package app.mapper

import app.model2.SaleItemEntity
import com.mindbodyonline.connect.api.model.GetPurchaseHistoryResponse
import he.a_2
import java.math.BigDecimal
import java.util.Date

fun GetPurchaseHistoryResponse.toPurchase(): SaleItemEntity {
    val description = description
    val dateString = sale.saleDateTime
    val date: Date = a_2.a.j(dateString)
    val amount = BigDecimal.valueOf(price.toDouble())
    return SaleItemEntity(description, date, amount)
}
