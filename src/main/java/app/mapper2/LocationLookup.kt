/*
 * Returns the first option whose name matches ignoring case; a null name returns null.
 */
package app.mapper2

import app.model2.GenderOptionEntity

fun List<GenderOptionEntity>.findLocationByName(name: String?): GenderOptionEntity? {
    return name?.let { find { it.name.equals(name, ignoreCase = true) } }
}
