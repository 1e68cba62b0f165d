/*
 * Room converters storing a BigDecimal as plain text without an exponent, for example 1E+3 as
 * "1000"; text that does not parse reads back as null.
 */
package converters

import androidx.room.TypeConverter
import java.math.BigDecimal

class BigDecimalConverter {
    @TypeConverter
    fun fromBigDecimal(value: BigDecimal?): String? = value?.toPlainString()

    @TypeConverter
    fun toBigDecimal(value: String?): BigDecimal? = value?.toBigDecimalOrNull()
}
