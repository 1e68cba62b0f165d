/*
 * Either disabled, or enabled with a button label and URL template.
 */
package app.model2

sealed class FmxState {
    object FmxDisabled : FmxState()
    data class FmxEnabled(
        val buttonLabel: String,
        val urlTemplate: String
    ) : FmxState()
}
