/*
 * Groups a category aggregate with its videos and defines value equality by hand over both fields.
 */
package videos

class VideoCollection(val category: AggregateVideoCategory, val videos: List<Video>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoCollection) return false

        if (category != other.category) return false
        // List equality compares element by element in order, so the same videos in a different
        // order are unequal.
        if (videos != other.videos) return false

        return true
    }

    override fun hashCode(): Int {
        var result = category.hashCode()
        result = 31 * result + videos.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoCollectionEntity(category=$category, videos=$videos)"
    }
}
