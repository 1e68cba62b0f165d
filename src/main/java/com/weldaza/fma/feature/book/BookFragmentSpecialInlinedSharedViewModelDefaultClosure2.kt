package com.weldaza.fma.feature.book

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.qualifier.Qualifier

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.weldaza.fma.feature.renmelix.presentation.UserViewModel
import kotlin.jvm.functions.Function0
import org.koin.androidx.viewmodel.ext.android.FragmentExtKt

// Shared user view model provider
class BookFragmentSpecialInlinedSharedViewModelDefaultClosure2(private val fragment: Fragment,
                              private val qualifier: Qualifier?,
                              private val owner: (() -> ViewModelOwner)?,
                              private val parameters: Function0<*>?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        return FragmentExtKt.a(fragment, qualifier, UserViewModel::class, owner, parameters)
    }
}
