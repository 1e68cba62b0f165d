/*
 * Carries one flag, false by default, that asks for a forced refresh.
 */
package params

data class CategoriesParam(val isForceRefresh: Boolean = false)
