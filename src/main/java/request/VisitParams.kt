package request

/** Query of the performance metrics of one visit. */
data class VisitParams(val includeDetails: Boolean = true) {
    fun queryMap(): Map<String, String> = mapOf("includeDetails" to includeDetails.toString())
}
