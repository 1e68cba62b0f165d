/*
 * Reports true only when a class's content format is Livestream.Online; other formats give false.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import app.model2.ClassEntity
import app.model2.Livestream

internal object ClassHeaderViewModelShouldShowLivestreamClosure : (ClassEntity) -> Boolean {
    override fun invoke(p1: ClassEntity): Boolean =
        p1.contentFormat is Livestream.Online
}
