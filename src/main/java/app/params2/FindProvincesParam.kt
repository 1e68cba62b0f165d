/*
 * Holds the country to list provinces for and builds one comparator from the requested province
 * sort keys. Each pair's enum picks the compared field, id or name, and its Boolean picks the
 * direction. The per-key comparators are chained in list order, so later keys only break ties left
 * by earlier ones.
 */
package app.params2

import com.weldaza.fma.core.domain.ProvincesSortOrderEntity
import app.model2.CountryEntity
import app.model2.Province2

data class FindProvincesParam(
    val country: CountryEntity,
    val sortOrder: List<Pair<ProvincesSortOrderEntity, Boolean>> = emptyList(),
) {
    // All requested sort keys chained in order; null when no sort order is given.
    val comparator: Comparator<Province2>? = sortOrder.map {
        // A true flag compares province1 against province2, giving ascending order by the chosen
        // field.
        if (it.second)
            Comparator { province1: Province2, province2: Province2 ->
                compareValues(
                    when (it.first) {
                        ProvincesSortOrderEntity.ID -> province1.id
                        ProvincesSortOrderEntity.NAME -> province1.name
                    },
                    when (it.first) {
                        ProvincesSortOrderEntity.ID -> province2.id
                        ProvincesSortOrderEntity.NAME -> province2.name
                    },
                )
            }
        else
            Comparator { province1: Province2, province2: Province2 ->
                compareValues(
                    when (it.first) {
                        // Arguments are swapped here, so for names "A" and "B", compareValues("B",
                        // "A") is positive and "B" sorts first.
                        ProvincesSortOrderEntity.ID -> province2.id
                        ProvincesSortOrderEntity.NAME -> province2.name
                    },
                    when (it.first) {
                        ProvincesSortOrderEntity.ID -> province1.id
                        ProvincesSortOrderEntity.NAME -> province1.name
                    },
                )
            }
    }.reduceOrNull { acc, specification -> acc.then(specification) }
}
