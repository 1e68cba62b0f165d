/*
 * Tells whether a list of view models is empty, returning true when it holds none.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.lifecycle.ViewModel

internal object HomeViewModelHasNoModulesClosure : (List<ViewModel>) -> Boolean {
    override fun invoke(list: List<ViewModel>): Boolean = list.isEmpty()
}
