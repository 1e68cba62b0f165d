/*
 * Maps the nullable remote GymLiveEdit to FmxState and back, so FmxDisabled round-trips to null.
 */
package app.mapper2

import app.model2.FmxState
import com.weldaza.fma.core.data.remote.model.GymLiveEdit

/**
 * The result is disabled when the flag is false or no live-edit data exists. Otherwise a missing
 * label or URL becomes an empty string.
 */
internal fun GymLiveEdit?.toLiveEditConfig(enableFitmetrixConfig: Boolean) =
    if (!enableFitmetrixConfig || this == null) {
        FmxState.FmxDisabled
    } else {
        FmxState.FmxEnabled(
            buttonLabel = buttonName ?: "",
            urlTemplate = fitmetrixUrl ?: "",
        )
    }

internal fun FmxState.toGymLiveEdit() : GymLiveEdit? {
    return when(this) {
        FmxState.FmxDisabled -> {
            null
        }
        is FmxState.FmxEnabled -> {
            // The first argument is always null here, so that field is not restored from FmxState.
            GymLiveEdit(
                null,
                urlTemplate,
                buttonLabel,
            )
        }
    }
}
