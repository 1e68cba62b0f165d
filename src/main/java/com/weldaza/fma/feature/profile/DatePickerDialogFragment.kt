/*
 * Wraps the platform DatePickerDialog around nav arguments given as epoch days. The chosen date is
 * written back as an epoch day into the previous back stack entry's saved state.
 */
package com.weldaza.fma.feature.profile

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import java.time.LocalDate
import java.time.ZoneId

/**
 * Picks a date between the given bounds and returns its epoch day to the previous screen under
 * the selected-date key.
 */
class DatePickerDialogFragment : DialogFragment() {
    private val args: DatePickerDialogFragmentArgs by navArgs()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val initial = LocalDate.ofEpochDay(args.initialDateEpochDay)
        // DatePicker months are zero-based while LocalDate months are one-based, hence the -1 here
        // and +1 in the callback: March is monthValue 3 and picker month 2.
        return DatePickerDialog(
            requireContext(),
            { _, year, month, dayOfMonth ->
                findNavController().previousBackStackEntry?.savedStateHandle
                    ?.set(args.selectedDateKey, LocalDate.of(year, month + 1, dayOfMonth).toEpochDay())
            },
            initial.year,
            initial.monthValue - 1,
            initial.dayOfMonth,
        ).apply {
            // Both bounds are midnight of their epoch day in the device time zone, converted to
            // the milliseconds DatePicker expects.
            datePicker.minDate = epochMillis(args.minDateEpochDay)
            datePicker.maxDate = epochMillis(args.maxDateEpochDay)
        }
    }

    private fun epochMillis(epochDay: Long): Long =
        LocalDate.ofEpochDay(epochDay).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
}
