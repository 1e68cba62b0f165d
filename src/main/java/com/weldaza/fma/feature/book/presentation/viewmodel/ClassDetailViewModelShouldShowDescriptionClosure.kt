/*
 * Decides whether the description section is shown: it is shown when the class has a non-blank
 * description or non-blank prerequisite notes.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import app.model2.ClassEntity

internal object ClassDetailViewModelShouldShowDescriptionClosure :
    ((ClassEntity?) -> Boolean) {
    override operator fun invoke(state: ClassEntity?): Boolean {
        // A null state gives false, and text made only of whitespace counts as blank.
        return state != null
                && (!state.description.isBlank() || !state.prerequisiteNotes.isBlank())
    }
}
