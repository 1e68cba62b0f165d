/*
 * Sealed state for staff selection; its content case holds a title, the full staff list and the
 * selected staff.
 */
package com.weldaza.fma.feature.book

import app.model2.StaffEntity

sealed class StaffSelectionState {

  class StaffSelectionContent(
    val title: String,
    val fullStaffList: List<StaffEntity>,
    val selectedStaff: List<StaffEntity>
  ) : StaffSelectionState()

}
