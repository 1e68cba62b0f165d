/*
 * Closed set of labels: four fixed singleton objects plus Custom, which carries any other title
 * text.
 */
package com.weldaza.fma.core.data.remote.model

sealed class NonAutopaysLabel {
    object PricingOptions : NonAutopaysLabel()
    object Packages : NonAutopaysLabel()
    object ClassPacks : NonAutopaysLabel()
    object Services : NonAutopaysLabel()
    class Custom(val title: String) : NonAutopaysLabel()
}
