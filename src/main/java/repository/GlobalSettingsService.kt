package repository

import app.model2.CheckUserEntity
import app.model2.WapGlobalSettings2
import app.model2.WapLocationEntity
import app.model2.WapLocationInfoEntity
import app.params2.FindWapLocationsParam
import kotlinx.coroutines.flow.Flow

/**
 * Reads location lists, the info for one location, owner info and global settings. Each of these
 * except owner info is offered twice, as a suspend one-shot and as a Flow. Locations are keyed by
 * an Int gymId, and settings and owner info by an Int ownerId.
 */
interface GlobalSettingsService {
    suspend fun getLocationListSuspend(params: FindWapLocationsParam, source: DataSource? = null): List<WapLocationEntity>
    /**
     * Emissions may be null, just as getLocationSuspend may return null.
     */
    fun getLocation(gymId: Int, source: DataSource? = null): Flow<WapLocationInfoEntity?>
    suspend fun getOwnerInfo(ownerId: Int): CheckUserEntity
    suspend fun getLocationSuspend(gymId: Int, source: DataSource? = null): WapLocationInfoEntity?
    suspend fun getGlobalSettingsSuspend(ownerId: Int, source: DataSource? = null): WapGlobalSettings2
    fun getGlobalSettings(ownerId: Int, source: DataSource? = null): Flow<WapGlobalSettings2>
    /**
     * Unlike getLocationListSuspend, the elements of these lists are nullable.
     */
    fun getLocationList(params: FindWapLocationsParam, source: DataSource? = null): Flow<List<WapLocationEntity?>>
}
