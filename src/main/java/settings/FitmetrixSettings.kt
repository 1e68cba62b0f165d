/*
 * Fitmetrix integration is either off, or ready with a button label and a URL template.
 */
package settings

sealed class FitmetrixSettings {
    object Disabled : FitmetrixSettings()

    data class FitmetrixReady(val buttonLabel: String, val urlTemplate: String) : FitmetrixSettings()
}
