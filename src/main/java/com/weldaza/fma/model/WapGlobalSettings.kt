package com.weldaza.fma.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Owner-wide settings of the branded app, sent with check_user. */
data class WapGlobalSettings(
    @SerializedName("show_signed_in_visits_only")
    val showSignedInVisitsOnly: Boolean? = null,
    @SerializedName("show_visit_class_count")
    val showVisitClassCount: Boolean? = null,
    @SerializedName("defer_add_user")
    val deferAddUser: Boolean? = null,
    @SerializedName("hide_facebook_login")
    val hideFacebookLogin: Boolean? = null,
    @SerializedName("hide_apple_login")
    val hideAppleLogin: Boolean? = null,
    @SerializedName("hide_google_login")
    val hideGoogleLogin: Boolean? = null,
    @SerializedName("hide_home_screen")
    val hideHomeScreen: Boolean? = null,
    @SerializedName("video_tab")
    val videoTab: String? = null,
    @SerializedName("sync_credit_card_with_profile")
    val syncCreditCardWithProfile: Boolean? = null,
    @SerializedName("enable_metrics")
    val enableMetrics: Boolean? = null,
    @SerializedName("whats_hot_label")
    val whatsHotLabel: String? = null
) : Serializable {
    companion object {
        /** `video_tab` value for a video tab listing the videos of all the owner's sites. */
        const val VIDEO_TAB_ALL_VALUE = "all"

        /** `video_tab` value when the video tab is turned off; any other value is a site id. */
        const val VIDEO_TAB_DISABLED_VALUE = "disabled"
    }
}
