package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * ```
 * "live_edit": {
 *   "schedule_url": "...",
 *   "schedule_direct_url": "...",
 *   "button_name": "Reserve?"
 * }
 * ```
 * */
data class GymLiveEdit(
    @SerializedName("schedule_url")
    val scheduleUrl: String?,
    @SerializedName("schedule_direct_url")
    val fitmetrixUrl: String?,
    @SerializedName("button_name")
    val buttonName: String?
) : Serializable
