/*
 * Carries one flag, forceRefresh, which defaults to false.
 */
package request

data class HomeModuleRequest(val forceRefresh: Boolean = false)
