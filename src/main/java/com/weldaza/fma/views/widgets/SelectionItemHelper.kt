/*
 * Turns a flat location list into a three-level tree of countries, their states, and their
 * studios. Country and state entries carry no value and only group children, while each studio
 * entry carries its location entity as the value.
 */
package com.weldaza.fma.views.widgets

import app.model2.WapLocationEntity

/** Builds the country → state → studio entries of the studio picker spinners. */
object SelectionItemHelper {

    /**
     * Countries and states are sorted by key and studios by name. For example, locations (US, CA,
     * B), (US, CA, A) and (DE, BE, C) give DE › BE › C and US › CA › A, B.
     */
    @JvmStatic
    fun toSelectionItems(locations: List<WapLocationEntity>): List<SelectionItem> =
        locations
            .groupBy { it.country }
            .toSortedMap()
            .map { (country, countryLocations) ->
                SelectionItem(
                    label = country,
                    children = countryLocations
                        .groupBy { it.state }
                        .toSortedMap()
                        .map { (state, stateLocations) ->
                            SelectionItem(
                                label = state,
                                children = stateLocations
                                    .sortedBy { it.locationName }
                                    .map { location -> SelectionItem(label = location.locationName, value = location) },
                            )
                        },
                )
            }
}
