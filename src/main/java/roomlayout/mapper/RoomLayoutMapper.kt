package roomlayout.mapper

import com.mindbodyonline.pickaspot.api.model.Icon
import com.mindbodyonline.pickaspot.api.model.Reservation
import com.mindbodyonline.pickaspot.api.model.RoomLayoutGridCell
import com.mindbodyonline.pickaspot.api.model.RoomLayoutGroup
import com.mindbodyonline.pickaspot.api.model.RoomLayout as ApiRoomLayout
import com.mindbodyonline.pickaspot.domain.GridCoordinate
import com.mindbodyonline.pickaspot.domain.GroupId
import com.mindbodyonline.pickaspot.domain.LayoutIcon
import com.mindbodyonline.pickaspot.domain.LayoutSource
import com.mindbodyonline.pickaspot.domain.RoomLayout
import com.mindbodyonline.pickaspot.domain.RoomLayoutId
import com.mindbodyonline.pickaspot.domain.SpotGroup

// Group used when the layout has no groups or a spot names none
internal val DEFAULT_GROUP_NAME = GroupId("Default")

internal fun buildSpotGroups(
    groups: List<RoomLayoutGroup>?,
    cells: List<RoomLayoutGridCell>,
    icons: List<LayoutIcon>,
    reservations: List<Reservation>
): List<SpotGroup> {
    val groupedSpots = cells.groupSpotCells(icons, reservations)

    // Named API groups keep their order and unnamed ones are dropped; the default group, with an
    // empty name, is appended only when groupedSpots has a DEFAULT_GROUP_NAME key. A null or empty
    // group list yields just the default group.
    val groupIds =
        if (!groups.isNullOrEmpty()) groups.mapNotNull { group ->
            group.name?.let { GroupId(group.id) to it }
        } + listOfNotNull((DEFAULT_GROUP_NAME to "").takeIf { DEFAULT_GROUP_NAME in groupedSpots })
        else listOf(DEFAULT_GROUP_NAME to "")

    // A group with no spots gets an empty list, and spots keyed by an id missing from groupIds are
    // left out of the result.
    return groupIds.map { groupEntry ->
        SpotGroup(
            groupId = groupEntry.first,
            groupName = groupEntry.second,
            spots = groupedSpots[groupEntry.first].orEmpty()
        )
    }
}

internal fun RoomLayoutGridCell.toCoordinate() = GridCoordinate(
    columnPosition = columnPosition,
    rowPosition = rowPosition
)

internal fun ApiRoomLayout.toDomainRoomLayout(
    reservations: List<Reservation>,
    iconDtos: List<Icon>
): RoomLayout {
    val icons = iconDtos.toDomainIcons()
    val rawCells = grid.cells

    return RoomLayout(
        id = RoomLayoutId(id),
        numberOfRows = grid.rows,
        numberOfColumns = grid.columns,
        spotGroups = buildSpotGroups(groups, rawCells.orEmpty(), icons, reservations),
        otherCellItems = rawCells?.toOtherCellItems(icons).orEmpty(),
        instructorPositions = rawCells?.toInstructorPosition(icons.staffIcon()),
        name = name,
        description = description,
        layoutSource = LayoutSource.Remote
    )
}
