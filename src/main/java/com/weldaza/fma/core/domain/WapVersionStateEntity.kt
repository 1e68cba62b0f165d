/*
 * Three Wap version states: active, deprecated or obsolete, in that order.
 */
package com.weldaza.fma.core.domain

enum class WapVersionStateEntity {
    VERSION_ACTIVE, VERSION_DEPRECATED, VERSION_OBSOLETE
}
