/*
 * Converts API icons and their categories into domain LayoutIcons, and picks the staff icon used
 * for the instructor position.
 */
package roomlayout.mapper

import com.mindbodyonline.pickaspot.api.model.Icon
import com.mindbodyonline.pickaspot.api.model.IconCategory as ApiIconCategory
import com.mindbodyonline.pickaspot.domain.IconCategory
import com.mindbodyonline.pickaspot.domain.LayoutIcon

/**
 * Returns only the first STAFF icon, so any further staff icons are ignored. Returns null when the
 * list has none.
 */
internal fun List<LayoutIcon>.staffIcon(): LayoutIcon? {
    return firstOrNull { it.type == IconCategory.STAFF }
}

internal fun Icon.toDomainIcon(): LayoutIcon {
    return LayoutIcon(
        iconId = id,
        image = image,
        type = category.toDomainIconCategory()
    )
}

/**
 * This when is an expression with no else, so a new API category will not compile until it is
 * mapped here. INSTRUCTOR becomes STAFF and ROOM_OBJECT becomes ROOM_ELEMENT.
 */
internal fun ApiIconCategory.toDomainIconCategory(): IconCategory = when (this) {
    ApiIconCategory.INSTRUCTOR -> IconCategory.STAFF
    ApiIconCategory.ROOM_OBJECT -> IconCategory.ROOM_ELEMENT
    ApiIconCategory.OTHER -> IconCategory.OTHER
    ApiIconCategory.EQUIPMENT -> IconCategory.EQUIPMENT
}

internal fun List<Icon>.toDomainIcons() = map { it.toDomainIcon() }
