/*
 * Gson models for staff. Staff reads PascalCase or camelCase keys, and all its fields are
 * nullable. ConnectStaffResponse wraps a page of ConnectStaffModel records together with paging
 * metadata.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Staff(
    @SerializedName("Id", alternate = ["id"])
    val id: Long?,
    @SerializedName("FirstName", alternate = ["firstName"])
    val firstName: String?,
    @SerializedName("LastName", alternate = ["lastName"])
    val lastName: String?,
    @SerializedName("Email", alternate = ["email"])
    val email: String?,
    @SerializedName("ImageUrl", alternate = ["imageUrl"])
    val imageUrl: String?,
    @SerializedName("Gender", alternate = ["gender"])
    val gender: String?,
    @SerializedName("Bio", alternate = ["bio"])
    val bio: String?,
    @SerializedName("IsAssistant", alternate = ["isAssistant"])
    val isAssistant: Boolean?,
    @SerializedName("IsReservationStaff", alternate = ["isReservationStaff"])
    val isReservationStaff: Boolean?
) : Serializable

/**
 * meta.page describes the slice returned. With total 45, limit 20 and offset 40, this page holds
 * the last 5 of the 45 records.
 */
data class ConnectStaffResponse(
    @SerializedName("meta")
    val meta: Meta?,
    @SerializedName("data")
    val data: List<ConnectStaffModel>?
) {
    data class Meta(
        @SerializedName("page")
        val page: Page?
    )

    data class Page(
        @SerializedName("total")
        val total: Int?,
        @SerializedName("limit")
        val limit: Int?,
        @SerializedName("offset")
        val offset: Int?
    )
}

/**
 * id, sortOrder, offersClasses and offersAppointments are non-null primitives, so missing keys
 * read as 0 or false. name is a field of its own, separate from firstName and lastName.
 */
data class ConnectStaffModel(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String?,
    @SerializedName("firstName")
    val firstName: String?,
    @SerializedName("lastName")
    val lastName: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("gender")
    val gender: String?,
    @SerializedName("bio")
    val bio: String?,
    @SerializedName("sortOrder")
    val sortOrder: Int,
    @SerializedName("offersClasses")
    val offersClasses: Boolean,
    @SerializedName("offersAppointments")
    val offersAppointments: Boolean
)
