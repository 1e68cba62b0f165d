/*
 * A thin wrapper over Google's availability API that returns its raw status codes.
 */
package playservices

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability

class PlayServicesChecker private constructor(private val availability: GoogleApiAvailability) {

    fun checkGooglePlayServicesAvailable(context: Context): Int =
        availability.isGooglePlayServicesAvailable(context)

    /**
     * Gives the same result as checkGooglePlayServicesAvailable.
     */
    fun checkAvailability(context: Context): Int = checkGooglePlayServicesAvailable(context)

    fun isUserRecoverableError(resultCode: Int): Boolean = availability.isUserResolvableError(resultCode)

    companion object {
        // Builds a new checker on each call around the library's shared GoogleApiAvailability
        // instance.
        @JvmStatic
        fun getInstance(): PlayServicesChecker = PlayServicesChecker(GoogleApiAvailability.getInstance())
    }
}
