package repository

import app.requests.VerificationParams

interface VerificationTokenService {
    suspend fun getVerificationToken(verificationParams: VerificationParams): String?
}
