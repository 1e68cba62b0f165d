/*
 * Contract for converting one string value into another string.
 */
package app.converter

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface ValueConverter {
    fun convert(value: String) : String
}
