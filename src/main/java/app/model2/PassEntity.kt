/*
 * Holds one purchased pass for a client at a site, with its validity dates, active and unlimited
 * flags, and remaining against total uses.
 */
package app.model2

import com.mindbodyonline.domain.ProgramType

import java.util.Date

data class PassEntity(
    val id: Long,
    val productId: Long,
    val name: String,
    val isActive: Boolean,
    val expireDate: Date,
    val activatedDate: Date,
    val paymentDate: Date,
    val isUnlimited: Boolean,
    val remaining: Int,
    val totalCount: Int,
    val programId: Int,
    val programType: ProgramType,
    val siteName: String,
    val siteId: Long,
    val clientId: Long,
)
