package com.weldaza.fma.views.fragments

import androidx.fragment.app.ListFragment
import com.weldaza.fma.Application
import com.weldaza.fma.util.DialogHelper

/**
 * Base of the app's list fragments: access to the application and to the host activity's dialogs.
 */
open class FMAListFragment : ListFragment() {

    val fmaApplication: Application
        @JvmName("getFMAApplication") get() = requireActivity().application as Application

    val dialogHelper: DialogHelper by lazy { DialogHelper(requireActivity()) }
}
