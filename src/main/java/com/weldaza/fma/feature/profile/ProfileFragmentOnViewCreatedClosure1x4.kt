package com.weldaza.fma.feature.profile

import kotlin.jvm.internal.Lambda

/**
 * Holds no state, so one shared instance serves every call.
 */
internal object ProfileFragmentOnViewCreatedClosure1x4 : Lambda<Unit>(1), Function1<Boolean?, Unit> {
    override fun invoke(toggled: Boolean?) = onToggled(toggled)

    // The emitted value is ignored on purpose
    fun onToggled(toggled: Boolean?) = Unit
}
