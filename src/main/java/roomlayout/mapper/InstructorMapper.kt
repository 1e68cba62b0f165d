/*
 * Finds the instructor cell in a room grid and turns it into an InstructorPosition at that cell's
 * coordinate.
 */
package roomlayout.mapper

import com.mindbodyonline.pickaspot.api.model.RoomLayoutGridCell
import com.mindbodyonline.pickaspot.api.model.RoomLayoutGridCellContent
import com.mindbodyonline.pickaspot.domain.InstructorPosition
import com.mindbodyonline.pickaspot.domain.LayoutIcon

/**
 * Only the first INSTRUCTOR cell is used, and the result is null when there is none. The icon is
 * passed in by the caller, not looked up by the cell's iconId.
 */
internal fun List<RoomLayoutGridCell>.toInstructorPosition(icon: LayoutIcon?): InstructorPosition? =
    firstOrNull {
        it.cellContent == RoomLayoutGridCellContent.INSTRUCTOR
    }?.toInstructorItem(icon)

internal fun RoomLayoutGridCell.toInstructorItem(icon: LayoutIcon?) =
    InstructorPosition(coordinate = toCoordinate(), icon = icon)
