/*
 * Suspends to return GenderOptionEntity items for a FindGenderOptionsParam and a nullable
 * DataSource.
 */
package repository

import app.model2.GenderOptionEntity
import app.params2.FindGenderOptionsParam

interface ProductService {
    suspend fun getProductList(param: FindGenderOptionsParam, source: DataSource?): List<GenderOptionEntity>
}
