/*
 * Holds per-location studio settings for serialization, plus a helper that turns a hyphenated
 * locale tag into a Locale.
 */
package com.weldaza.fma.model

import java.io.Serializable
import java.util.Locale

data class LocationMBOSettings(
    var studioLocale: String? = null,
    var studioCountryCode: String? = null,
    var useRegionCurrency: Int? = null,
    var locationCountryCode: String? = null,
    var apptDirectConfirm: Boolean = true,
    var apptStartByBookTime: Boolean? = null,
    var subsInRed: Boolean = true
): Serializable {
    companion object {
        private const val serialVersionUID = 8111147009242023996L


        @JvmStatic
        fun getLocale(studioLocale: String?): Locale? {
            // "en-US" becomes Locale("en", "US"), and parts after the second are ignored; a null
            // tag or one with no hyphen gives null.
            val ss = studioLocale?.split("-")

            if (ss != null && ss.size > 1) {

                return Locale(ss[0], ss[1])
            }

            return null
        }
    }

}
