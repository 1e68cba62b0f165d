/*
 * Suspends to report as a Boolean whether onboarding has been completed.
 */
package repository

interface OnboardingStatusService {
    suspend fun hasCompletedOnboarding(): Boolean
}
