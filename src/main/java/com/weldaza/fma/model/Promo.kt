/*
 * An immutable, serializable promo record; the data class supplies equality and copying.
 */
package com.weldaza.fma.model

import java.io.Serializable

data class Promo(
    val title: String,
    val url: String,
    val link: String,
    val number: Int
) : Serializable
