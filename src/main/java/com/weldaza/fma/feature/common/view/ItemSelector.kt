package com.weldaza.fma.feature.common.view

/** Which adapter position a [PaddingItemDecoration] pads. */
sealed class ItemSelector {
    object FirstItem : ItemSelector()
    object LastItem : ItemSelector()
    data class SpecificItem(val position: Int) : ItemSelector()
}
