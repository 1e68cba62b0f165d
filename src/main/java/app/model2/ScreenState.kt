/*
 * States of a screen showing one appointment: loading, empty, error with optional message, or
 * loaded.
 */
package app.model2

import com.weldaza.fma.model.Appointment

sealed class ScreenState {
	object LoadingState : ScreenState()
	object EmptyState : ScreenState()
	class ErrorState(
		val message: String? = null
	) : ScreenState()
	class LoadedState(
		val appointment: Appointment
	) : ScreenState()
}
