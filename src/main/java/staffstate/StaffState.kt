/*
 * Result of loading staff: either the loaded list or an error message.
 */
package staffstate

import app.model2.StaffEntity

sealed class StaffState {
    class LoadedState(val staffList: List<StaffEntity>) : StaffState()
    class ErrorState(val message: String?) : StaffState()
}
