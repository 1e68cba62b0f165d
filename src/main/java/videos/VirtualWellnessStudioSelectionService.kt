/*
 * Suspending lookup of the selected studio's numeric id.
 */
package videos

interface VirtualWellnessStudioSelectionService {
    suspend fun getSelectedStudioId(): Long
}
