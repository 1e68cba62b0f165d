/*
 * Sort keys for Wap locations: by NAME, STATE or COUNTRY.
 */
package com.weldaza.fma.core.domain

enum class WapLocationSortOrderEntity {
    NAME, STATE, COUNTRY
}
