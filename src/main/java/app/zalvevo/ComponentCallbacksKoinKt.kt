package app.zalvevo

import android.content.ComponentCallbacks
import km.KoinScopeHolder
import lm.GlobalKoinHolder
import org.koin.core.Koin

fun ComponentCallbacks.resolveKoin(): Koin {
    return when (this) {
        is KoinScopeHolder -> koin
        else -> GlobalKoinHolder.koin.get()
    }
}
