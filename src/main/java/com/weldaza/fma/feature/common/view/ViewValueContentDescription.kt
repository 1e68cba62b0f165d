/*
 * Pairs a displayed text value with its accessibility description.
 */
package com.weldaza.fma.feature.common.view

data class ViewValueContentDescription(
    val textValue: String,
    val contentDescription: String
)
