/*
 * Paging and filter values for a remote video request; a null id means no filter.
 */
package videos2

data class RemoteVideoRequestParams(
    val studioId: Long,
    val pageSize: Int,
    val offset: Int,
    val categoryId: String?,
    val difficultyId: String?
)
