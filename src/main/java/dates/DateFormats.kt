package dates

import com.mindbodyonline.connect.utils.time.FastDateFormat

/**
 * Date formats of the backend's date strings.
 */
object DateFormats {
    @JvmField
    val ISO_DATETIME_FORMAT: FastDateFormat = FastDateFormat.getInstance("yyyy-MM-dd'T'HH:mm:ss")

    @JvmField
    val ISO_TIME_FORMAT: FastDateFormat = FastDateFormat.getInstance("HH:mm:ss")

    /** Format of the dates kept in the cache; read back with [ISO_DATETIME_FORMAT]. */
    @JvmField
    val dateFormat: FastDateFormat = ISO_DATETIME_FORMAT
}
