/*
 * Turns a sale record into a profile purchase row: its description, sale date and amount.
 */
package mapper

import app.model2.SaleItemEntity
import com.weldaza.fma.feature.profile.presentation.ProfileItemState

fun SaleItemEntity.toPurchaseItem(): ProfileItemState.Purchase = ProfileItemState.Purchase(
    name = description,
    date = saleDate,
    price = purchaseAmount,
)
