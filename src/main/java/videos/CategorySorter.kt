/*
 * Builds comparators for aggregate video categories from a sort key and a direction flag.
 * getSortValue picks either the name or the count, and comparatorFor compares those values.
 */
package videos

import comparison.ComparatorUtils
import com.mindbodyonline.videoplayer.domain.AggregateVideoCategoriesSortEntity

fun AggregateVideoCategoriesSortEntity.getSortValue(entity: AggregateVideoCategory): Comparable<*> =
    when(this) {
        AggregateVideoCategoriesSortEntity.NAME -> entity.categoryEntity.name
        AggregateVideoCategoriesSortEntity.COUNT -> entity.count
    }

// The second value of the pair selects ascending (true) or descending (false) order.
fun Pair<AggregateVideoCategoriesSortEntity, Boolean>.comparatorFor(): Comparator<in AggregateVideoCategory> =
    if (second) Comparator { o1, o2 ->
        ComparatorUtils.compare(first.getSortValue(o1), first.getSortValue(o2))
    }
    else Comparator { o1, o2 ->
        ComparatorUtils.compare(first.getSortValue(o2), first.getSortValue(o1))
    }
