/*
 * Converts domain video request params to remote ones. It copies the paging fields and replaces
 * the Any category or Any difficulty with a null id. Sort order is not carried over.
 */
package videos2

import videos.Category
import videos.Difficulty

fun VideoRequestParams.toRemoteParams(): RemoteVideoRequestParams {
  return RemoteVideoRequestParams(
    studioId = this.studioId,
    pageSize = this.pageSize,
    offset = this.offset,
    categoryId = this.category.categoryIdOrNull(),
    difficultyId = this.difficulty.difficultyIdOrNull()
  )
}

private fun Category.categoryIdOrNull(): String? {
  val categoryId = this.id
  // The check compares ids, so any category whose id equals the AnyCategory id also maps to null.
  return if (categoryId == Category.AnyCategory.id) {
    null
  } else {
    categoryId
  }
}

private fun Difficulty.difficultyIdOrNull(): String? {
  val difficultyId = this.id
  return if (difficultyId == Difficulty.AnyDifficulty.id) {
    null
  } else {
    difficultyId
  }
}
