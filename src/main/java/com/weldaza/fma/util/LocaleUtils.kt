package com.weldaza.fma.util

import java.util.Locale

/**
 * Returns true if and only if the [this] [Locale] uses the metric system.
 */
fun Locale.usesMetric(): Boolean {
    // This is a simplification.
    return country != "US" && country != "LR" && country != "MM"
}
