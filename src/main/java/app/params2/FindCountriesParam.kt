/*
 * Holds the requested country sort keys and builds one comparator from them for sorting
 * CountryEntity values. Each pair's enum picks the compared field and its Boolean picks the
 * direction, and the per-key comparators are chained so later keys only break ties left by earlier
 * ones.
 */
package app.params2

import com.weldaza.fma.core.domain.CountriesSortOrderEntity
import app.model2.CountryEntity

data class FindCountriesParam(
    val sortOrder: List<Pair<CountriesSortOrderEntity, Boolean>> = emptyList(),
) {
    // All requested sort keys chained in order; null when no sort order is given.
    val comparator: Comparator<CountryEntity>? = sortOrder.map {
        // A true flag compares country1 against country2, giving ascending order by the chosen
        // field.
        if (it.second)
            Comparator { country1: CountryEntity, country2: CountryEntity ->
                compareValues(
                    when (it.first) {
                        CountriesSortOrderEntity.ID -> country1.id
                        CountriesSortOrderEntity.NAME -> country1.name
                    },
                    when (it.first) {
                        CountriesSortOrderEntity.ID -> country2.id
                        CountriesSortOrderEntity.NAME -> country2.name
                    },
                )
            }
        else
            Comparator { country1: CountryEntity, country2: CountryEntity ->
                compareValues(
                    when (it.first) {
                        // Arguments are swapped here, so for ids 1 and 2, compareValues(2, 1) is
                        // positive and id 2 sorts first.
                        CountriesSortOrderEntity.ID -> country2.id
                        CountriesSortOrderEntity.NAME -> country2.name
                    },
                    when (it.first) {
                        CountriesSortOrderEntity.ID -> country1.id
                        CountriesSortOrderEntity.NAME -> country1.name
                    },
                )
            }
    }.reduceOrNull { acc, specification -> acc.then(specification) }
}
