/*
 * Maps a class to its duration text via formatWaitTime, passing true.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import app.model2.ClassEntity
import app.model2.formatWaitTime

internal object ClassHeaderViewModelDurationClosure : (ClassEntity) -> String {
    override fun invoke(p1: ClassEntity): String =
        p1.formatWaitTime(true)
}
