/*
 * Turns the SPOT cells of the grid into domain Spots grouped by group id, attaching each spot's
 * reservation, icon and status.
 */
package roomlayout.mapper

import com.mindbodyonline.pickaspot.api.model.Reservation
import com.mindbodyonline.pickaspot.api.model.RoomLayoutGridCell
import com.mindbodyonline.pickaspot.api.model.RoomLayoutGridCellContent
import com.mindbodyonline.pickaspot.api.model.Spot as ApiSpot
import com.mindbodyonline.pickaspot.domain.GridCoordinate
import com.mindbodyonline.pickaspot.domain.GroupId
import com.mindbodyonline.pickaspot.domain.LayoutIcon
import com.mindbodyonline.pickaspot.domain.Spot
import com.mindbodyonline.pickaspot.domain.SpotId

/**
 * The order of checks matters: a reservation makes the spot Reserved even when isAvailable is
 * false. Blocked applies only to unavailable spots with no reservation.
 */
internal fun ApiSpot.toSpotStatus(reservation: Reservation?): Spot.Status = when {
    reservation != null -> Spot.Status.Unavailable.Reserved(reservation.toSpotReservation())
    !isAvailable -> Spot.Status.Unavailable.Blocked
    else -> Spot.Status.Available
}

/**
 * Cells are grouped under raw string keys, and cells with no group id go under "Default". Keys
 * become GroupId only at the end, and a group with no spot cells gets no key.
 */
internal fun List<RoomLayoutGridCell>.groupSpotCells(
    icons: List<LayoutIcon>,
    reservations: List<Reservation>
): Map<GroupId, List<Spot>> = filter {
    it.cellContent == RoomLayoutGridCellContent.SPOT
}.groupByTo(mutableMapOf<String, MutableList<RoomLayoutGridCell>>()) {
    it.spot?.groupId ?: DEFAULT_GROUP_NAME.value
}.mapValues { (_, cells) ->
    cells.map { cell ->
        val spot = checkNotNull(cell.spot) {
            "cellContent was :${cell.cellContent} but no spot provided"
        }
        spot.toSpot(
            coordinate = cell.toCoordinate(),
            reservation = reservations.find { it.spot.spotNumber == spot.spotNumber },
            icon = icons.find { it.iconId == cell.iconId }
        )
    }
}.mapKeys { (groupNameValue, _) ->
    GroupId(groupNameValue)
}

/**
 * label is the spot number as text, so 12 becomes "12", while apiSpotNumber keeps the raw value.
 */
internal fun ApiSpot.toSpot(coordinate: GridCoordinate, reservation: Reservation?, icon: LayoutIcon?) = Spot(
    label = SpotId("$spotNumber"),
    apiSpotNumber = spotNumber,
    isEnabled = isEnabled,
    status = toSpotStatus(reservation),
    coordinate = coordinate,
    icon = icon
)
