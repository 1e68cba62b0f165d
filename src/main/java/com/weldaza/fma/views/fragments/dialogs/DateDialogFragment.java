/*
 * Shows a date chooser made of up to three NumberPicker wheels for day, month and year, laid out
 * in the locale's date order and bounded by dates derived from year offsets around the current
 * year. onCreateDialog reads the arguments, seeds currentDate from saved state or the default
 * date, then sets the bounds, which calls updatePickerRanges to set each wheel's range and value.
 * Each wheel change in onValueChange moves currentDate with Calendar arithmetic, clamps it and
 * refreshes the wheels, and OK reports currentDate to the date-set listener. The listeners live
 * only in fields, so a recreated fragment has none and onStart dismisses it.
 */
package com.weldaza.fma.views.fragments.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import com.weldaza.properrideshop.R;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

import dialog.AlertDialogBuilder;

@Instrumented
public class DateDialogFragment extends DialogFragment implements NumberPicker.OnValueChangeListener, TraceFieldInterface {

    public Trace _nr_trace;

    /**
     * Bundle keys for the year, zero-based month and day of currentDate, written in
     * onSaveInstanceState and read back in onCreateDialog.
     */
    private static final String SAVED_INSTANCE_YEAR = "SAVED_INSTANCE_YEAR";
    private static final String SAVED_INSTANCE_MONTH = "SAVED_INSTANCE_MONTH";
    private static final String SAVED_INSTANCE_DAY = "SAVED_INSTANCE_DAY";

    /**
     * Bit flags combined with | into the fields argument; for example FIELD_MONTH | FIELD_YEAR,
     * which is 6, shows only the month and year wheels.
     */
    public static int FIELD_DAY = 0x1;
    public static int FIELD_MONTH = 0x2;
    public static int FIELD_YEAR = 0x4;

    /**
     * Month names in the default locale, indexed like Calendar.MONTH (0 to 11), so
     * updatePickerRanges can slice them by wheel value.
     */
    private final String[] monthNames = new DateFormatSymbols().getMonths();
    private DatePickerDialog.OnDateSetListener onDateSetListener;
    private ViewGroup spinnersLayout;
    private NumberPicker dayPicker;
    private NumberPicker monthPicker;
    private NumberPicker yearPicker;
    private DialogInterface.OnDismissListener onDismissListener;

    /**
     * The selected date and its bounds, all created in onCreateDialog, so getters and the
     * setMin/setMax methods must not run before it.
     */
    private Calendar currentDate;
    private Calendar minDate;
    private Calendar maxDate;

    // Receives the New Relic trace for this fragment.
    @Override
    public void _nr_setTrace(Trace trace) {
        _nr_trace = trace;
    }

    /**
     * A wheel whose bit is absent gets GONE rather than INVISIBLE, so it takes no space in the
     * row.
     */
    private void setFieldsVisible(int fields) {
        dayPicker.setVisibility((fields & FIELD_DAY) == FIELD_DAY ? View.VISIBLE : View.GONE);
        monthPicker.setVisibility((fields & FIELD_MONTH) == FIELD_MONTH ? View.VISIBLE : View.GONE);
        yearPicker.setVisibility((fields & FIELD_YEAR) == FIELD_YEAR ? View.VISIBLE : View.GONE);
    }

    /**
     * No DatePicker widget exists, so null is passed as the view, and the month is zero-based as
     * Calendar gives it.
     */
    private void onPositiveClick(DialogInterface dialog, int whichButton) {
        if (whichButton == DialogInterface.BUTTON_POSITIVE && onDateSetListener != null) {
            onDateSetListener.onDateSet(null, getYear(), getMonth(), getDayOfMonth());
        }
    }

    /**
     * Listeners are kept in fields because a Bundle cannot hold them, so they do not survive
     * recreation. defaultDate must not be null, and a date at epoch millis 0 is read as no default
     * in onCreateDialog.
     */
    public static DateDialogFragment newInstance(
            @StringRes int title,
            int minusYears,
            int plusYears,
            Calendar defaultDate,
            int fields,
            DatePickerDialog.OnDateSetListener onDateSetListener,
            DialogInterface.OnDismissListener onDismissListener) {
        DateDialogFragment fragment = new DateDialogFragment();
        Bundle args = new Bundle();
        fragment.onDateSetListener = onDateSetListener;
        fragment.onDismissListener = onDismissListener;

        args.putInt("title", title);
        args.putInt("fields", fields);
        args.putInt("minusYears", minusYears);
        args.putInt("plusYears", plusYears);
        args.putLong("defaultDate", defaultDate.getTimeInMillis());

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Rebuilds the row from getDateFormatOrder, so a day-month-year locale gives the order day,
     * month, year; any other character throws.
     */
    private void addPickersInDateOrder() {
        spinnersLayout.removeAllViews();
        for (char part : DateFormat.getDateFormatOrder(getActivity())) {
            switch (part) {
                case DateFormat.DAY:
                    spinnersLayout.addView(dayPicker);
                    break;
                case DateFormat.MONTH:
                    spinnersLayout.addView(monthPicker);
                    break;
                case DateFormat.YEAR:
                    spinnersLayout.addView(yearPicker);
                    break;
                default:
                    throw new IllegalArgumentException();
            }
        }
    }

    /**
     * A lenient Calendar carries overflowing fields forward, so day 31 in a 30-day month becomes
     * the 1st of the next month. A date outside the bounds copies the bound's millis, time of day
     * included.
     */
    private void setClampedDate(int year, int month, int day) {
        currentDate.set(year, month, day);
        if (currentDate.before(minDate)) {
            currentDate.setTimeInMillis(minDate.getTimeInMillis());
        } else if (currentDate.after(maxDate)) {
            currentDate.setTimeInMillis(maxDate.getTimeInMillis());
        }
    }

    /**
     * Calendar.equals compares the instant and settings, so the boundary branches run only when
     * currentDate holds exactly a bound's millis, which clamping produces. At a bound, the day and
     * month wheels start or stop at the current value and do not wrap, so the user cannot scroll
     * past it.
     */
    private void updatePickerRanges() {
        if (currentDate.equals(minDate)) {
            dayPicker.setMinValue(currentDate.get(Calendar.DATE));
            dayPicker.setMaxValue(currentDate.getActualMaximum(Calendar.DATE));
            dayPicker.setWrapSelectorWheel(false);
            // Clearing the names before changing the range means the old array never has to fit
            // the new range.
            monthPicker.setDisplayedValues(null);
            monthPicker.setMinValue(currentDate.get(Calendar.MONTH));
            monthPicker.setMaxValue(currentDate.getActualMaximum(Calendar.MONTH));
            monthPicker.setWrapSelectorWheel(false);
        } else if (currentDate.equals(maxDate)) {
            dayPicker.setMinValue(currentDate.getActualMinimum(Calendar.DATE));
            dayPicker.setMaxValue(currentDate.get(Calendar.DATE));
            dayPicker.setWrapSelectorWheel(false);
            monthPicker.setDisplayedValues(null);
            monthPicker.setMinValue(currentDate.getActualMinimum(Calendar.MONTH));
            monthPicker.setMaxValue(currentDate.get(Calendar.MONTH));
            monthPicker.setWrapSelectorWheel(false);
        } else {
            // Inside the bounds, both wheels span their whole range and wrap; onValueChange reads
            // a jump from max to 1, or 1 to max, as a step across the wrap.
            dayPicker.setMinValue(1);
            dayPicker.setMaxValue(currentDate.getActualMaximum(Calendar.DATE));
            dayPicker.setWrapSelectorWheel(true);
            monthPicker.setDisplayedValues(null);
            monthPicker.setMinValue(0);
            monthPicker.setMaxValue(11);
            monthPicker.setWrapSelectorWheel(true);
        }

        // Show the month names for the selectable month range
        String[] displayedValues = Arrays.copyOfRange(monthNames, monthPicker.getMinValue(), monthPicker.getMaxValue() + 1);
        // At a lower bound in May, the range is 4 to 11, so copyOfRange(monthNames, 4, 12) gives
        // the eight names from May to December, and value 4 shows May.
        monthPicker.setDisplayedValues(displayedValues);

        // The year wheel always spans the bound years without wrapping, whatever branch ran above.
        yearPicker.setMinValue(minDate.get(Calendar.YEAR));
        yearPicker.setMaxValue(maxDate.get(Calendar.YEAR));
        yearPicker.setWrapSelectorWheel(false);

        // Values are set only after the ranges, because NumberPicker clamps setValue into its
        // current range.
        yearPicker.setValue(currentDate.get(Calendar.YEAR));
        monthPicker.setValue(currentDate.get(Calendar.MONTH));
        dayPicker.setValue(currentDate.get(Calendar.DAY_OF_MONTH));
    }

    public int getDayOfMonth() {
        return currentDate.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Zero-based, as Calendar.MONTH returns it.
     */
    public int getMonth() {
        return currentDate.get(Calendar.MONTH);
    }

    public int getYear() {
        return currentDate.get(Calendar.YEAR);
    }

    /**
     * Returns early when the new bound is in the same year as the current maxDate but on a
     * different day of the year. Otherwise it stores the bound, pulls currentDate back if it lies
     * beyond it, and refreshes the wheels.
     */
    public void setMaxDate(long maxDateInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(maxDateInMillis);
        if (calendar.get(Calendar.YEAR) == maxDate.get(Calendar.YEAR) &&
                calendar.get(Calendar.DAY_OF_YEAR) != maxDate.get(Calendar.DAY_OF_YEAR)) {
            return;
        }
        maxDate.setTimeInMillis(maxDateInMillis);
        if (currentDate.after(maxDate)) {
            currentDate.setTimeInMillis(maxDate.getTimeInMillis());
        }

        updatePickerRanges();
    }

    /**
     * Mirror of setMaxDate for the lower bound: same early-return test, then it pushes currentDate
     * up if it lies before the new minimum.
     */
    public void setMinDate(long minDateInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(minDateInMillis);
        if (calendar.get(Calendar.YEAR) == minDate.get(Calendar.YEAR) &&
                calendar.get(Calendar.DAY_OF_YEAR) != minDate.get(Calendar.DAY_OF_YEAR)) {
            return;
        }
        minDate.setTimeInMillis(minDateInMillis);
        if (currentDate.before(minDate)) {
            currentDate.setTimeInMillis(minDate.getTimeInMillis());
        }

        updatePickerRanges();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The calendars must exist before setClampedDate runs, and the pickers must be found
        // before addPickersInDateOrder and the bound setters, which call updatePickerRanges.
        AlertDialogBuilder builder = new AlertDialogBuilder(requireActivity());
        LayoutInflater inflater = (LayoutInflater) builder.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View dialogInflate = inflater.inflate(R.layout.expiration_date_picker, (ViewGroup) getView(), false);

        // Without arguments, all three wheels show and both bounds fall in the current year.
        int yearsDown = 0;
        int yearsUp = 0;
        int fields = FIELD_DAY | FIELD_MONTH | FIELD_YEAR;
        long defaultDate = 0;

        Bundle args = getArguments();
        if (args != null) {
            builder.setTitle(args.getInt("title"));
            fields = args.getInt("fields");
            yearsDown = args.getInt("minusYears");
            yearsUp = args.getInt("plusYears");
            defaultDate = args.getLong("defaultDate");
        }

        currentDate = Calendar.getInstance();

        // Wide provisional bounds let the restore and default-date clamping work before the real
        // bounds are applied below.
        minDate = Calendar.getInstance();
        minDate.set(Calendar.YEAR, 1900);

        maxDate = Calendar.getInstance();
        maxDate.set(Calendar.YEAR, 2100);

        // Saved state wins over the default date, and with neither one currentDate stays at now.
        if (savedInstanceState != null) {
            int year = savedInstanceState.getInt(SAVED_INSTANCE_YEAR);
            int month = savedInstanceState.getInt(SAVED_INSTANCE_MONTH);
            int day = savedInstanceState.getInt(SAVED_INSTANCE_DAY);
            setClampedDate(year, month, day);
        } else if(defaultDate != 0) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(defaultDate);
            setClampedDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        }

        spinnersLayout = (ViewGroup) dialogInflate.findViewById(R.id.spinners);
        monthPicker = (NumberPicker) dialogInflate.findViewById(R.id.month);
        dayPicker = (NumberPicker) dialogInflate.findViewById(R.id.day);
        yearPicker = (NumberPicker) dialogInflate.findViewById(R.id.year);

        addPickersInDateOrder();

        // Do not pick exact date
        if((fields & FIELD_DAY) == 0){
            // With the day pinned to 1, month steps never overflow, whereas from the 31st, adding
            // a month with no 31st would be cut short.
            currentDate.set(Calendar.DAY_OF_MONTH, 1);
        }

        setFieldsVisible(fields);

        // The fragment itself receives every wheel change and works out which wheel moved in
        // onValueChange.
        dayPicker.setOnValueChangedListener(this);
        monthPicker.setOnValueChangedListener(this);
        yearPicker.setOnValueChangedListener(this);

        // The lower bound is 1 January of the current year minus yearsDown, and the upper bound 31
        // December of the current year plus yearsUp; both keep the current time of day.
        final int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        final Calendar yearsDownDate = Calendar.getInstance();
        yearsDownDate.set(Calendar.YEAR, currentYear - yearsDown);
        yearsDownDate.set(Calendar.DAY_OF_MONTH, 1);
        yearsDownDate.set(Calendar.MONTH, Calendar.JANUARY);
        setMinDate(yearsDownDate.getTimeInMillis());

        final Calendar yearsUpDate = Calendar.getInstance();
        yearsUpDate.set(Calendar.YEAR, currentYear + yearsUp);
        yearsUpDate.set(Calendar.DAY_OF_MONTH, 31);
        yearsUpDate.set(Calendar.MONTH, Calendar.DECEMBER);
        setMaxDate(yearsUpDate.getTimeInMillis());

        // Only the OK button reports a date; dismissing any other way just triggers onDismiss.
        builder.setPositiveButton(android.R.string.ok, (dialog, whichButton) -> onPositiveClick(dialog, whichButton));
        builder.setView(dialogInflate);
        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The caller's dismiss listener is optional and runs after the framework's own handling.
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the three fields rather than millis, and onCreateDialog re-clamps them on restore.
        super.onSaveInstanceState(outState);
        outState.putInt(SAVED_INSTANCE_YEAR, getYear());
        outState.putInt(SAVED_INSTANCE_MONTH, getMonth());
        outState.putInt(SAVED_INSTANCE_DAY, getDayOfMonth());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Recreated after a configuration change, the dialog has lost its listener and closes
        if (onDateSetListener == null) {
            dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Works on a copy so the change can be applied with Calendar arithmetic and then clamped.
        // Day and month moves are applied as deltas through add, so a wrap carries into the next
        // field. In a 31-day month, a wheel move from 31 to 1 adds one day, giving the 1st of the
        // next month rather than going back 30 days.
        Calendar newDate = Calendar.getInstance();
        newDate.setTimeInMillis(currentDate.getTimeInMillis());

        if (picker == dayPicker) {
            // Taken from the current month, which matches the day wheel's maximum in the general
            // branch.
            final int maxDayOfMonth = newDate.getActualMaximum(Calendar.DATE);
            if (oldVal == maxDayOfMonth && newVal == 1) {
                newDate.add(Calendar.DATE, 1);
            } else if (oldVal == 1 && newVal == maxDayOfMonth) {
                newDate.add(Calendar.DATE, -1);
            } else {
                newDate.add(Calendar.DATE, newVal - oldVal);
            }
        } else if (picker == monthPicker) {
            // A step from December to January adds a month and so rolls the year forward, and the
            // reverse step rolls it back.
            if (oldVal == 11 && newVal == 0) {
                newDate.add(Calendar.MONTH, 1);
            } else if (oldVal == 0 && newVal == 11) {
                newDate.add(Calendar.MONTH, -1);
            } else {
                newDate.add(Calendar.MONTH, newVal - oldVal);
            }
        } else if (picker == yearPicker) {
            // The year is set directly, so lenient Calendar moves 29 February into a non-leap year
            // as 1 March.
            newDate.set(Calendar.YEAR, newVal);
        } else {
            throw new IllegalArgumentException();
        }

        // now clamp to min or max if outside range
        setClampedDate(newDate.get(Calendar.YEAR), newDate.get(Calendar.MONTH), newDate.get(Calendar.DATE));
        // Month length and boundary state may have changed, so the wheels are redrawn; moving into
        // February, for example, lowers the day maximum to 28 or 29.
        updatePickerRanges();
    }
}
