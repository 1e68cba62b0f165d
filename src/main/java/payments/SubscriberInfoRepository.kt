/*
 * Checks card expiry by month against the device clock.
 */
package payments

import java.util.Calendar

object SubscriberInfoRepository {

    /**
     * A card stays valid through the last day of its expiration month.
     */
    @JvmStatic
    fun isCardExpired(month: String, year: String): Boolean {
        // An unparseable month or year counts as not expired.
        val expirationMonth = month.trim().toIntOrNull() ?: return false
        val expirationYear = year.trim().toIntOrNull() ?: return false
        val now = Calendar.getInstance()
        val currentYear = now.get(Calendar.YEAR)
        // Calendar months count from zero. A card for month 3 of the current year expires once
        // month 4 begins.
        val currentMonth = now.get(Calendar.MONTH) + 1
        return expirationYear < currentYear ||
            (expirationYear == currentYear && expirationMonth < currentMonth)
    }
}
