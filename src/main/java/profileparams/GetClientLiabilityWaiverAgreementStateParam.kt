package profileparams

/** The waiver state is always read for the selected client; the param carries nothing more. */
object GetClientLiabilityWaiverAgreementStateParam
