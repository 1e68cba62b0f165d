/*
 * Computes the great-circle distance between two latitude/longitude points using the spherical law
 * of cosines. The central angle in radians is multiplied by an Earth radius in kilometres or
 * miles, chosen from the default locale.
 */
package com.weldaza.fma.feature.location.util

import com.weldaza.fma.util.usesMetric
import com.google.android.gms.maps.model.LatLng
import java.util.Locale
import geo.LatLngConverter
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin

/**
 * Latitudes become colatitudes (90 minus latitude), so the equator maps to pi/2. Identical points
 * give acos(1) = 0.
 */
fun Pair<Double, Double>.centralAngle(lat: Double, lng: Double): Double {
    val r1 = Math.toRadians(90.0 - this.first)
    val r2 = Math.toRadians(90.0 - lat)
    val r3 = Math.toRadians(this.second)
    val r4 = Math.toRadians(lng)
    return acos(cos(r1) * cos(r2) + sin(r1) * sin(r2) * cos(r3 - r4))
}

fun LatLng.distanceFromLatLng(lat: Double, lng: Double): Double =
    LatLngConverter.toPair(this.latitude, this.longitude).distanceFromPair(lat, lng)

fun Pair<Double, Double>.distanceFromPair(lat: Double, lng: Double): Double =
    this.centralAngle(lat, lng).angleToDistance()

/**
 * The unit follows the device locale, so callers receive kilometres or miles without being told
 * which.
 */
private fun Double.angleToDistance(): Double =
    when (Locale.getDefault().usesMetric()) {
        true -> this * 6371 // returns km
        else -> this * 3958.8 // returns miles
    }
