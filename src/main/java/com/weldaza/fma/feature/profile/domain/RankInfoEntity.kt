/*
 * Describes one rank of a program: its order, colors and time-at-rank counts, all nullable.
 */
package com.weldaza.fma.feature.profile.domain

data class RankInfoEntity(
    val classesAtRank: Int?,
    val color: ColorEntity?,
    val daysAtRank: Int?,
    val id: String?,
    val name: String?,
    val order: Int?,
    val programId: String?,
    val badgeColor: ColorEntity?
)
