/*
 * Builds the User-Agent string from the app name, a fixed version and build number, the Android
 * release, the system locale and the device maker and model. The locale is read once, when the
 * companion object is initialized, and the other parts are read on each call.
 */
package app.http

import android.content.res.Resources
import android.os.Build
import ee.AppEnvironment
import java.util.Locale

class UserAgent {

    companion object {
        /**
         * The system locale as returned by [Locale.toString]. On API levels 24 and up, the
         * first entry of the configuration's locale list is used.
         */
        private val systemLocale: String =
            if (Build.VERSION.SDK_INT >= 24) Resources.getSystem().configuration.locales[0].toString() else Resources.getSystem().configuration.locale.toString()

        private fun userDeviceInfo(): String {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // The check is case-sensitive: manufacturer "Acme" with model "X1" gives "Acme X1",
            // while model "Acme X1" stays "Acme X1".
            return if (!model.contains(manufacturer)) {
                "$manufacturer $model"
            } else model
        }

        fun userAgent(): String {
            // Locale.US fixes the digit formatting, giving "7.2.1 Build 720100" under any default
            // locale.
            val systemVersion = String.format(Locale.US, "%1\$s Build %2\$d", "7.2.1", 720100)
            val androidVersion = Build.VERSION.RELEASE
            val locale = systemLocale
            val userDeviceInfo = userDeviceInfo()
            return "${AppEnvironment.appName()}/$systemVersion (Linux; Android $androidVersion; $locale; $userDeviceInfo) Mobile Engage"
        }
    }
}
