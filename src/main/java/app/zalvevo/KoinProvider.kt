package app.zalvevo

import android.content.ComponentCallbacks
import km.KoinScopeHolder
import km.ScopeOwner
import lm.GlobalKoinHolder
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.scope.Scope

fun ComponentCallbacks.resolveScope(): Scope {
    return when (this) {
        is AndroidScopeComponent -> scope
        is ScopeOwner -> scope
        is KoinScopeHolder -> koin.scopeRegistry.rootScope
        else -> GlobalKoinHolder.koin.get().scopeRegistry.rootScope
    }
}
