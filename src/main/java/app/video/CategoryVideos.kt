/*
 * Pairs a category with a paged list of videos.
 */
package app.video

import androidx.paging.PagedList
import videos.Category
import videos.Video

data class CategoryVideos(val category: Category, val videosPagedList: PagedList<Video>)
