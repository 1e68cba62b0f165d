package com.weldaza.fma.feature.profile

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

public class ProfileFragmentSpecialInlinedSharedViewModelDefaultClosure(
    private val fragment: Fragment,
) : Lambda<gm.a>(0), Function0<gm.a> {
    override fun invoke(): gm.a = gm.a.c.b(fragment.requireActivity(), fragment.requireActivity())
}
