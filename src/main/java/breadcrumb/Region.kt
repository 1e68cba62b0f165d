package breadcrumb

/** The analytics region (screen scope) a breadcrumb is reported under. */
typealias Region = String

/** [value], or "Not defined" when it is blank. */
fun String.Companion.orDefault(value: String?): Region = breadcrumbs.Region.orDefault(value)
