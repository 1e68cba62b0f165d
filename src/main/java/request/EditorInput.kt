/*
 * Holds a locale, taken from the JVM default when the object is built, and a gender options
 * parameter with its own defaults.
 */
package request

import app.params2.GetGenderOptionsParam
import com.weldaza.fma.feature.profile.presentation.SubscriberClientProfileEditorState
import java.util.Locale

data class EditorInput(
    val locale: Locale = Locale.getDefault(),
    val genderOptionsParam: GetGenderOptionsParam = GetGenderOptionsParam(),
) {
    fun toEditorState(): SubscriberClientProfileEditorState = SubscriberClientProfileEditorState()
}
