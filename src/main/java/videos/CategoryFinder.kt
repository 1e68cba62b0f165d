/*
 * Gives the first category whose id matches, or null for a null collection or no match.
 */
package videos

fun Collection<Category>?.findCategory(categoryId: String?): Category? = this?.firstOrNull { it.id == categoryId }
