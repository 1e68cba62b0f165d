package com.weldaza.fma.feature.book.presentation.result

import common.ValueProvider

/**
 * Each state has a fixed integer value; UNKNOWN uses -1, so it never clashes with 0 to 3.
 */
enum class VisitCancellationState : ValueProvider {
    /* The class has started, or it cannot be cancelled in consumer mode. */
    CLASS_HAS_STARTED_OR_CANNOT_CANCEL_IN_CONSUMER_MODE {
        override val value: Int = 0
    },

    /* The class can be cancelled without being marked as late cancelled */
    EARLY_CANCELLABLE {
        override val value: Int = 1
    },

    /* The class cancellation results in a late cancellation registered */
    LATE_CANCELLABLE {
        override val value: Int = 2
    },

    /* The class is already cancelled. */
    VISIT_ALREADY_CANCELLED {
        override val value: Int = 3
    },

    /* The state of the cancellation is unknown. */
    UNKNOWN {
        override val value: Int = -1
    }
}
