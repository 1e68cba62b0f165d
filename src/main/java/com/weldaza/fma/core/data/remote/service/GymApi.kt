package com.weldaza.fma.core.data.remote.service

import com.weldaza.fma.core.data.remote.model.CheckUser
import com.weldaza.fma.core.data.remote.model.GymData
import com.weldaza.fma.core.data.remote.model.GymInfo
import com.weldaza.fma.core.data.remote.model.PromoResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * All paths start with a slash, so Retrofit resolves them from the host root and drops any path in
 * the base URL. Each suspend call returns the parsed body and throws on a non-2xx status rather
 * than returning null.
 */
interface GymApi {
    /**
     * Gets gym information.
     *
     * @param gymId The gym identifier.
     * @return Gym data
     */
    @GET("/api2/gym/{gymId}")
    suspend fun getGym(@Path("gymId") gymId: Int): GymInfo

    /**
     * Gets promos.
     *
     * @param gymId The gym identifier.
     * @param groupId The promo group identifier.
     * @return Promo
     */
    @GET("/api2/promos/{gymId}/{groupId}")
    suspend fun getPromos(
        @Path("gymId") gymId: Int,
        @Path("groupId") groupId: String,
    ): PromoResponse

    /**
     * Get list gym
     *
     * @param ownerId : Owner identifier.
     *
     * @return List `GymData`.
     */
    @GET("/api2/all_gym/{ownerId}")
    suspend fun getAllGyms(@Path("ownerId") ownerId: Int): List<GymData>

    /**
     * Check user.
     *
     * @param ownerId : Owner identifier.
     * @return Check user
     */
    @GET("/api2/check_user/{ownerId}")
    suspend fun checkUser(
        @Path("ownerId") ownerId: Int,
        @Query("appVersion") appVersion: String,
        @Query("build") build: Long,
    ): CheckUser
}
