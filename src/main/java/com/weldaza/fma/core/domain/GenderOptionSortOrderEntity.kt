/*
 * Two sort keys for gender options: by ID or by NAME.
 */
package com.weldaza.fma.core.domain

enum class GenderOptionSortOrderEntity {
    ID, NAME
}
