/*
 * Gson models for service categories and a few small responses. ServiceCategory reads PascalCase
 * or camelCase keys into non-null fields. The list response reads camelCase only and makes every
 * field nullable.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ServiceCategory(
    @SerializedName("Id", alternate = ["id"])
    val id: Int,
    @SerializedName("Name", alternate = ["name"])
    val name: String,
    @SerializedName("Type", alternate = ["type"])
    val type: String,
    @SerializedName("OnlineOnly", alternate = ["onlineOnly"])
    val onlineOnly: Boolean
) : Serializable

/**
 * hasAutoPays comes once for the whole response, alongside the category list, not per category.
 */
data class GetServiceCategoryResponse(
    @SerializedName("categories")
    val categories: List<ServiceCategoryItem>?,
    @SerializedName("hasAutoPays")
    val hasAutoPays: Boolean?
) {
    /**
     * Carries two separate livestream flags, and either may be null.
     */
    data class ServiceCategoryItem(
        @SerializedName("id")
        val id: Int?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("livestreamEnabled")
        val livestreamEnabled: Boolean?,
        @SerializedName("mindbodyLivestreamEnabled")
        val mindbodyLivestreamEnabled: Boolean?
    )
}

data class GetSubscriberInfoResponse(
    @SerializedName("hasConsumerIdentity")
    val hasConsumerIdentity: Boolean?
)

/**
 * timeLength is a non-null Int, so a missing key reads as 0, while id stays null.
 */
data class SessionLength(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("timeLength")
    val timeLength: Int
)

data class ConnectError(
    @SerializedName("Message", alternate = ["message"])
    val message: String,
    @SerializedName("ErrorCode", alternate = ["errorCode"])
    val errorCode: Int?
)
