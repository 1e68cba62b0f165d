/*
 * An empty ViewModel that holds no state and defines no methods.
 */
package com.weldaza.fma.views.viewmodels

import androidx.lifecycle.ViewModel

class ScreenViewModel : ViewModel()
