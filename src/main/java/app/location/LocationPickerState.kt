/*
 * Location picker status: only Failure carries data, its Throwable. The other states are
 * singletons.
 */
package app.location

sealed class LocationPickerState {
    object Idle : LocationPickerState()

    object Searching : LocationPickerState()

    object Loaded : LocationPickerState()

    object Ready : LocationPickerState()

    class Failure(val throwable: Throwable) : LocationPickerState()
}
