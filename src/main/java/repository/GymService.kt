/*
 * Clears gyms synchronously and streams HomeScreenItem lists for a gym id, where both the user id
 * and the DataSource may be null.
 */
package repository

import app.model2.HomeScreenItem
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import kotlinx.coroutines.flow.Flow

interface GymService {
    fun clearGyms()
    fun observeGyms(gymId: Long, userId: IdentityUserId?, source: DataSource?): Flow<List<HomeScreenItem>>
}
