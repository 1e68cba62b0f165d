package com.weldaza.fma.feature.common.view

/** The side(s) of an item a [PaddingItemDecoration] pads. */
enum class PaddingDirection {
    TOP,
    LEFT,
    RIGHT,
    BOTTOM,
    ALL,
}
