/*
 * Keys by which a list of provinces can be sorted.
 */
package com.weldaza.fma.core.domain

enum class ProvincesSortOrderEntity {
    ID, NAME
}
