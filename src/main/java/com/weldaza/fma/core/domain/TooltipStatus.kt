package com.weldaza.fma.core.domain

/**
 * Two-state flag telling whether a tooltip is shown or hidden.
 */
enum class TooltipStatus {
    SHOW, HIDE
}
