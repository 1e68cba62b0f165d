/*
 * Wraps one isForceRefresh flag with no default, so every caller must choose it.
 */
package params

data class GetPassesParam(
    val isForceRefresh: Boolean,
)
