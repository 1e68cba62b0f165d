/*
 * Joins street, city, state plus postcode, and country with commas, dropping blank parts; state
 * and postcode share a space.
 */
package app.format

import app.model2.AddressEntity

fun AddressEntity.format(): String {
    val cityLine = listOf(city, listOf(stateProvince, postalCode).filter { it.isNotBlank() }.joinToString(" "))
        .filter { it.isNotBlank() }
        .joinToString(", ")
    return listOf(address, cityLine, country)
        .filter { it.isNotBlank() }
        .joinToString(", ")
}
