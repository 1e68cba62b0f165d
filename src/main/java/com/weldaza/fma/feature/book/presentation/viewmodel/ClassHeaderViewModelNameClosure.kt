/*
 * Selects a class's name, for use as a mapping function.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import app.model2.ClassEntity

internal object ClassHeaderViewModelNameClosure : (ClassEntity) -> String {
    override fun invoke(p1: ClassEntity): String =
        p1.name
}
