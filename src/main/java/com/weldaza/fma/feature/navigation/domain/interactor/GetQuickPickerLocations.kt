/*
 * Builds the quick-picker result in several steps: it fetches every location sorted by name, state
 * and country, marks each one as favorite by id, reorders the list with chained comparators and
 * keeps the first MAX_LOCATIONS_NUMBER entries. The Flow path in invoke drops the selected
 * location from the list, then orders favorites first and same-state locations next. asSuspending
 * keeps the selected location in the list and orders it first, then favorites, then nearer
 * locations by central angle from the selected one. Each comparator wraps an inner one and only
 * breaks that one's ties. Because sortedWith is stable, any remaining ties keep the request's
 * name, state and country order.
 */
package com.weldaza.fma.feature.navigation.domain.interactor

import com.weldaza.fma.core.domain.WapLocationSortOrderEntity
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocation
import com.weldaza.fma.feature.location.util.centralAngle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.model2.UseCase
import app.model2.WapLocationEntity
import repository.FavoriteService
import request.WapLocationsRequest
import state.GetQuickPickerLocationsResult as QuickPickerLocationsResult

class GetQuickPickerLocations(
    private val getSelectedLocation: GetSelectedLocation,
    private val getWapLocations: GetWapLocations,
    private val favoriteLocationIdRepository: FavoriteService
) : UseCase<Unit, QuickPickerLocationsResult> {

    /**
     * @see UseCase
     */
    override fun invoke(param: Unit?): Flow<QuickPickerLocationsResult> {
        // Int.MAX_VALUE as the page size asks for the whole list in one page, so the trimming
        // below sees every location.
        val request = WapLocationsRequest(
            pageSize = Int.MAX_VALUE,
            sort = listOf(
                WapLocationSortOrderEntity.NAME to true,
                WapLocationSortOrderEntity.STATE to true,
                WapLocationSortOrderEntity.COUNTRY to true,
            )
        )

        // The selected location and favorite ids are read inside map, so they are fetched once per
        // collection, after the locations arrive.
        return flow { emit(getWapLocations(request)) }.map { locationList ->
            val selectedLocation = getSelectedLocation.fetchSelectedLocation()

            val favoriteIds = favoriteLocationIdRepository.getFavoriteIds()

            val allLocations = locationList.mapNotNull {
                when {
                    // The selected location is returned separately, so it is left out of the list
                    it.id == selectedLocation.id -> {
                        null
                    }
                    else -> {
                        // The favorite flag is set from the id set, so it replaces whatever value
                        // the incoming entity carried.
                        it.copy(isFavorite = it.id in favoriteIds)
                    }
                }
            }.sortedWith(
                SameNameComparator(
                    FavoriteOrderComparator(), selectedLocation
                )
            )

            // Example: with 45 remaining locations the result holds the first 30 and the button is
            // shown; with 12, all are listed and it is hidden; with exactly 30, all are listed and
            // the button is still shown.
            QuickPickerLocationsResult(
                selectedLocation = selectedLocation.copy(isFavorite = selectedLocation.id in favoriteIds),
                wapLocations = allLocations.take(MAX_LOCATIONS_NUMBER),
                showOtherLocationsButton = allLocations.size >= MAX_LOCATIONS_NUMBER
            )
        }
    }

    suspend fun asSuspending(): QuickPickerLocationsResult {
        val request = WapLocationsRequest(
            pageSize = Int.MAX_VALUE,
            sort = listOf(
                WapLocationSortOrderEntity.NAME to true,
                WapLocationSortOrderEntity.STATE to true,
                WapLocationSortOrderEntity.COUNTRY to true,
            )
        )
        val locationList = getWapLocations.asSuspending(request)

        val selectedLocation = getSelectedLocation.fetchSelectedLocation()
        val favoriteIds = favoriteLocationIdRepository.getFavoriteIds()

        // Unlike invoke, the selected location stays in this list, and the returned selected
        // location keeps its own isFavorite value.
        val allLocations =
            locationList.map {
                it.copy(isFavorite = it.id in favoriteIds)

            }.sortedWith(
                DistanceComparator(
                    FavoriteComparator(
                        SelectedLocationComparator(
                            selectedLocation
                        )
                    ),
                    selectedLocation
                )

            )
        return QuickPickerLocationsResult(
            selectedLocation = selectedLocation,
            wapLocations = allLocations.take(MAX_LOCATIONS_NUMBER),
            showOtherLocationsButton = allLocations.size >= MAX_LOCATIONS_NUMBER
        )
    }

    private class SelectedLocationComparator(
        private val selected: WapLocationEntity
    ) : Comparator<WapLocationEntity> {
        /**
         * @see Comparator
         */
        override fun compare(p0: WapLocationEntity, p1: WapLocationEntity): Int {
            // The arguments are swapped so that true sorts first: p0 selected and p1 not gives
            // compareValues(false, true) = -1, which puts p0 ahead.
            return compareValues(p1.id == selected.id, p0.id == selected.id)
        }


    }

    private class DistanceComparator(
        private val comparator: Comparator<WapLocationEntity>,
        private val selected: WapLocationEntity
    ) : Comparator<WapLocationEntity> {
        /**
         * @see Comparator
         */
        override fun compare(p0: WapLocationEntity, p1: WapLocationEntity): Int {
            // The central angle is computed only when the inner comparator ties; the smaller
            // angle, meaning closer to the selected location, comes first.
            var result = comparator.compare(p0, p1)
            if (result == 0) {
                    val value1 = (p0.latitude to p0.longitude).centralAngle(
                        selected.latitude,
                        selected.longitude
                    )
                    val value2 = (p1.latitude to p1.longitude).centralAngle(
                        selected.latitude,
                        selected.longitude
                    )
                    result = compareValues(
                        value1,
                        value2
                    )
                }

            return result
        }

    }


    private class FavoriteOrderComparator() : Comparator<WapLocationEntity> {

        /**
         * @see Comparator
         */
        override fun compare(p0: WapLocationEntity, p1: WapLocationEntity): Int {
            // Swapped arguments put favorites before non-favorites, since false sorts before true.
            return compareValues(p1.isFavorite, p0.isFavorite)
        }
    }


    private class FavoriteComparator(
        private val comparator: Comparator<WapLocationEntity>
    ) : Comparator<WapLocationEntity> {

        /**
         * @see Comparator
         */
        override fun compare(p0: WapLocationEntity, p1: WapLocationEntity): Int {
            val result = comparator.compare(p0, p1)

            return if (result == 0) {
                // Negating both flags gives the same favorites-first order as swapping the
                // arguments; in asSuspending this decides only when SelectedLocationComparator
                // ties.
                compareValues(!p0.isFavorite, !p1.isFavorite)
            } else {
                result
            }
        }
    }

    private class SameNameComparator(
        private val comparator: Comparator<WapLocationEntity>,
        private val selected: WapLocationEntity
    ) : Comparator<WapLocationEntity> {

        /**
         * @see Comparator
         */
        override fun compare(p0: WapLocationEntity, p1: WapLocationEntity): Int {
            val result = comparator.compare(p0, p1)

            return if (result == 0) {
                // A location whose state differs from the selected one compares as true, so
                // same-state locations sort first among ties.
                compareValues(p0.state != selected.state, p1.state != selected.state)
            } else {
                result
            }
        }
    }

    companion object {
        /**
         * Caps the number of listed locations and is also the threshold for showing the
         * other-locations button.
         */
        private const val MAX_LOCATIONS_NUMBER = 30
    }
}
