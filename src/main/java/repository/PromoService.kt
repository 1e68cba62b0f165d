/*
 * Fetches Promo items for a group id and a gym id.
 */
package repository

import com.weldaza.fma.model.Promo

interface PromoService {
    suspend fun getPromos(groupId: String, gymId: String, source: DataSource? = null): List<Promo>
}
