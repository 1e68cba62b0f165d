/*
 * Gson models for subscriber tabs and user passes, reading PascalCase or camelCase keys.
 * SubscriberTab carries the same tab fields as SubscriberTabEntity except site_id, which must be
 * supplied separately when a tab is cached.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class SubscriberTabsResponse(
    @SerializedName("Tabs", alternate = ["tabs"])
    val tabs: List<SubscriberTab>
)

/**
 * The tab id is accepted under Id, id or TabId. A key missing for sortOrder or a flag reads as 0
 * or false.
 */
data class SubscriberTab(
    @SerializedName("Id", alternate = ["id", "TabId"])
    val tabId: Int,
    @SerializedName("Name", alternate = ["name"])
    val name: String?,
    @SerializedName("SortOrder", alternate = ["sortOrder"])
    val sortOrder: Int,
    @SerializedName("IsReservation", alternate = ["isReservation"])
    val isReservation: Boolean,
    @SerializedName("IsEnrollment", alternate = ["isEnrollment"])
    val isEnrollment: Boolean,
    @SerializedName("IsAppointment", alternate = ["isAppointment"])
    val isAppointment: Boolean,
    @SerializedName("GroupIds", alternate = ["groupIds"])
    val groupIds: List<Int>?,
    @SerializedName("TabData", alternate = ["tabData"])
    val tabData: String?
)

/**
 * The pass list is read from Data, data or Passes.
 */
data class UserPassesResponse(
    @SerializedName("Data", alternate = ["data", "Passes"])
    val data: List<Pass>
)
