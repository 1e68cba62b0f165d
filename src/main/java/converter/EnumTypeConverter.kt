package converter

import androidx.room.TypeConverter

/**
 * Room converter that stores an enum by its name; unknown names read back as [defaultValue].
 */
open class EnumTypeConverter<T : Enum<T>>(
    private val defaultValue: T,
    private val valueOf: (String) -> T,
) {
    @TypeConverter
    fun fromEnum(value: T?): String = (value ?: defaultValue).name

    @TypeConverter
    fun toEnum(value: String?): T =
        value?.let {
            try {
                valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        } ?: defaultValue
}
