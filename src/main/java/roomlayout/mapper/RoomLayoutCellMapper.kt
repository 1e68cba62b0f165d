/*
 * Turns grid cells marked OTHER into OtherCellItems that carry their position and matching icon.
 */
package roomlayout.mapper

import com.mindbodyonline.pickaspot.api.model.RoomLayoutGridCell
import com.mindbodyonline.pickaspot.api.model.RoomLayoutGridCellContent
import com.mindbodyonline.pickaspot.domain.LayoutIcon
import com.mindbodyonline.pickaspot.domain.OtherCellItem

/**
 * Icons are matched on iconId with find, so the first match wins. A cell whose iconId matches no
 * icon gets a null icon.
 */
internal fun List<RoomLayoutGridCell>.toOtherCellItems(icons: List<LayoutIcon>): List<OtherCellItem> = filter {
    it.cellContent == RoomLayoutGridCellContent.OTHER
}.map { cell ->
    cell.toOtherCellItem(icons.find { it.iconId == cell.iconId })
}

internal fun RoomLayoutGridCell.toOtherCellItem(icon: LayoutIcon?) = OtherCellItem(
    coordinate = toCoordinate(),
    icon = icon
)
