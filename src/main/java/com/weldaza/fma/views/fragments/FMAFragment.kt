package com.weldaza.fma.views.fragments

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.weldaza.fma.Application
import com.weldaza.fma.util.DialogHelper

/**
 * Base of the app's fragments: access to the application and to the host activity's dialogs.
 */
open class FMAFragment : Fragment {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    val fmaApplication: Application
        @JvmName("getFMAApplication") get() = requireActivity().application as Application

    val dialogHelper: DialogHelper by lazy { DialogHelper(requireActivity()) }
}
