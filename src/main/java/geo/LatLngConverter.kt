/*
 * Packs a latitude and longitude, in that order, into a Maps LatLng or a plain Kotlin Pair.
 */
package geo

import com.google.android.gms.maps.model.LatLng

object LatLngConverter {
    @JvmStatic
    fun toLatLng(latitude: Double, longitude: Double): LatLng = LatLng(latitude, longitude)

    @JvmStatic
    fun toPair(latitude: Double, longitude: Double): Pair<Double, Double> = latitude to longitude
}
