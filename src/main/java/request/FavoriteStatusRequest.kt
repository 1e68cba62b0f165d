/*
 * Pairs an item id with the favorite state to apply.
 */
package request

data class FavoriteStatusRequest(val id: Long, val isFavorite: Boolean)
