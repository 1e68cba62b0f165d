/*
 * Returns the first referral type with exactly this name, or null.
 */
package app.mapper2

import app.model2.ReferralType

fun List<ReferralType>.findByName(name: String?): ReferralType? {
    return if (name != null) {
        this.firstOrNull { it.name == name }
    } else {
        null
    }
}
