/*
 * Holds a client's rank within a program; every field is nullable, including the attended and
 * required class counts.
 */
package com.weldaza.fma.feature.profile.domain

import com.mindbodyonline.fitmetrix.api.model.ProgramInfo

data class ClientRankEntity(
    val classCount: Int?,
    val id: String?,
    val programId: String?,
    val programInfo: ProgramInfo?,
    val rankId: String?,
    val rankInfo: RankInfoEntity?,
    val requiredClassCount: Int?,
    val status: String?
)
