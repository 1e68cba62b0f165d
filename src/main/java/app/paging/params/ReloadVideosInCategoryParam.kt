package app.paging.params

/**
 * Asks for the videos of the category [categoryId] to be loaded again.
 */
data class ReloadVideosInCategoryParam(
    val categoryId: String,
)
