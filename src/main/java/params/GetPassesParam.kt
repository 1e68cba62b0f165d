package params

data class GetPassesParam(
    val forceRefresh: Boolean,
)
