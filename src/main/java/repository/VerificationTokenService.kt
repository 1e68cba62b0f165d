/*
 * Suspends to obtain a verification token String for VerificationParams, or null.
 */
package repository

import params.VerificationParams

interface VerificationTokenService {
    suspend fun getVerificationToken(verificationParams: VerificationParams): String?
}
