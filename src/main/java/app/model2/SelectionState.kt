/*
 * Names three selection states: nothing selected, everything selected, or only some items
 * selected.
 */
package app.model2

sealed class SelectionState {
    object NoneSelected : SelectionState()

    object AllSelected : SelectionState()

    object PartialSelected : SelectionState()
}
