/*
 * Sort keys for service categories: by NAME or by TYPE.
 */
package com.weldaza.fma.core.domain

enum class ServiceCategorySortOrderEntity {
    NAME, TYPE
}
