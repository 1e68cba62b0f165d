/*
 * Title-cases a province name word by word in the default locale, lowercasing the rest of each
 * word.
 */
package com.weldaza.fma.feature.authentication.presentation.mapper

import app.model2.Province2
import java.util.Locale

fun Province2.formatProvinceName(): String {
    val locale = Locale.getDefault()
    return name
        .split(" ")
        .joinToString(" ") { nameString ->
            nameString.lowercase(locale).replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(
                    locale,
                ) else it.toString()
            }
        }
}
