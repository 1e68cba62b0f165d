/*
 * Helpers to look up a Province2 by its code and to copy a Province2 into its cached form field by
 * field.
 */
package app.mapper2

import app.model2.Province2
import com.weldaza.fma.core.data.cache.entities.CachedProvince

/**
 * A null code returns null without scanning the list. If several provinces share a code, the first
 * one in list order wins.
 */
fun List<Province2>.findByCode(code: String?): Province2? =
    if (code == null) null else this.firstOrNull { it.code == code }

fun Province2.toCachedProvince(): CachedProvince =
    CachedProvince(id = this.id, name = this.name, code = this.code, countryCode = this.countryCode, countryId = this.countryId)
