package app.zalvevo

import android.content.ComponentCallbacks
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.Koin

fun ComponentCallbacks.resolveKoin(): Koin {
    return when (this) {
        is KoinComponent -> getKoin()
        else -> GlobalContext.get()
    }
}
