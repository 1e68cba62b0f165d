/*
 * One shared medium-style date formatter for the default locale.
 */
package payments

import java.text.DateFormat

object DateFormats {
    @JvmField
    val formatter: DateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
}
