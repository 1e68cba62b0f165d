// Stands in for Mindbody's pick-a-spot feature library (com.mindbodyonline.pickaspot), written from this app's callers.
package com.mindbodyonline.pickaspot.domain

import java.io.Serializable

data class GridCoordinate(val columnPosition: Int, val rowPosition: Int) : Serializable

enum class IconCategory { STAFF, ROOM_ELEMENT, OTHER, EQUIPMENT }

/** An icon of the layout; [image] is its (SVG) url. */
data class LayoutIcon(val iconId: String, val image: String, val type: IconCategory) : Serializable

data class InstructorPosition(val coordinate: GridCoordinate, val icon: LayoutIcon?) : Serializable

data class OtherCellItem(val coordinate: GridCoordinate, val icon: LayoutIcon?) : Serializable

data class Spot(
    val label: SpotId,
    val apiSpotNumber: Int,
    val isEnabled: Boolean,
    val status: Status,
    val coordinate: GridCoordinate,
    val icon: LayoutIcon?,
) : Serializable {
    sealed class Status : Serializable {
        object Available : Status()

        sealed class Unavailable : Status() {
            object Blocked : Unavailable()

            data class Reserved(val reservation: SpotReservation) : Unavailable()
        }
    }

    val isSelectable: Boolean get() = isEnabled && status == Status.Available
}

data class SpotGroup(val groupId: GroupId, val groupName: String, val spots: List<Spot>) : Serializable

sealed class LayoutSource : Serializable {
    object Remote : LayoutSource()
}

/** The room of a class: a grid of spots (in groups), other items and the instructor's place. */
data class RoomLayout(
    val id: RoomLayoutId,
    val numberOfRows: Int,
    val numberOfColumns: Int,
    val spotGroups: List<SpotGroup>,
    val otherCellItems: List<OtherCellItem>,
    val instructorPositions: InstructorPosition?,
    val name: String?,
    val description: String?,
    val layoutSource: LayoutSource,
) : Serializable {
    val spots: List<Spot> get() = spotGroups.flatMap { it.spots }

    val availableSpots: Int get() = spots.count { it.isSelectable }
}
