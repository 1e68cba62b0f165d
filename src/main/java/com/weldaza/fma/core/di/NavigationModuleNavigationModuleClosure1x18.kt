/*
 * Koin definition lambda that supplies a Google Places PlacesClient created from the Android
 * context held by Koin.
 */
package com.weldaza.fma.core.di

import com.google.android.libraries.places.api.net.PlacesClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationModuleNavigationModuleClosure1x18 : (Scope, ParametersHolder) -> PlacesClient {
	override fun invoke(scope: Scope, parameters: ParametersHolder): PlacesClient {
		// androidContext() needs a context registered with Koin at startup; without one, this
		// lookup throws before createPlacesClient runs.
		return createPlacesClient(scope.androidContext())
	}
}
