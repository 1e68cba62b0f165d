package args

/** Identifies the class schedule whose enrollment dates are requested. */
data class ScheduleArgs(val subscriberClientId: String?)
