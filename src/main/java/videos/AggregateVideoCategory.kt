/*
 * Pairs a category with a count and gives the pair value equality by hand, as a data class would.
 */
package videos

class AggregateVideoCategory(val categoryEntity: Category, val count: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AggregateVideoCategory) return false

        if (categoryEntity != other.categoryEntity) return false
        if (count != other.count) return false

        return true
    }

    override fun hashCode(): Int {
        var result = categoryEntity.hashCode()
        // Uses the usual 31-multiplier mix, so instances that are equal on both fields also get
        // equal hashes.
        result = 31 * result + count
        return result
    }

    override fun toString(): String {
        return "AggregateVideoCategoryEntity(categoryEntity=$categoryEntity, count=$count)"
    }
}
