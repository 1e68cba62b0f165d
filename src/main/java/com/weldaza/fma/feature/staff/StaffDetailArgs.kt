/*
 * Builds the staff detail screen's arguments from a navigation Bundle. A missing key falls back to
 * a default: 0, "0" or an empty region. A key that is present but holds a null string makes
 * fromBundle throw IllegalArgumentException.
 */
package com.weldaza.fma.feature.staff

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments for the staff detail screen.
 */
data class StaffDetailArgs(
    val staffId: Long = 0,
    val siteId: String = "0",
    val region: String = ""
) : NavArgs {

    override fun toString(): String =
        "StaffDetailFragmentArgs(staffId=$staffId, siteId=$siteId, region=$region)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StaffDetailArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = StaffDetailArgs::class.java.classLoader
            val staffId = if (bundle.containsKey("staff_id")) bundle.getLong("staff_id") else 0L
            // For example, a bundle with no "site_id" gives "0", while "site_id" mapped to null
            // throws.
            val siteId = if (bundle.containsKey("site_id")) {
                bundle.getString("site_id")
                    ?: throw IllegalArgumentException("Argument \"site_id\" is marked as non-null but was passed a null value.")
            } else {
                "0"
            }
            val region = if (bundle.containsKey("region")) {
                bundle.getString("region")
                    ?: throw IllegalArgumentException("Argument \"region\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            return StaffDetailArgs(staffId = staffId, siteId = siteId, region = region)
        }
    }
}
