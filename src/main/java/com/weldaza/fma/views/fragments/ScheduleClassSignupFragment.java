/*
 * Lets the user book one class on repeat across a date range, then shows the result. onCreate
 * reads the class, time zone and any saved state, and creates the ClassBookingPresenter.
 * onViewCreated builds five rows: repeat interval, days, start date, end date and reservation
 * count. Tapping a row opens a dialog whose listener writes back into the shared fields. Each
 * change reruns ClassBookingPresenter.buildReservationDates to refresh the count. Booking goes
 * through the presenter, which answers through the ClassBookingListener callbacks; after a success
 * the user can add the booked classes to the calendar, which may first need a permission request.
 */
package com.weldaza.fma.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.util.Pair;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import pricing.PriceDisplay;

import com.android.volley.VolleyError;
import com.weldaza.fma.core.data.remote.model.GymSettings;
import com.weldaza.fma.core.data.remote.model.Status;
import com.weldaza.fma.core.di.DevelopmentFlags;
import com.weldaza.fma.feature.authentication.domain.IdentityUserId;
import com.weldaza.fma.feature.book.BookingSuccessBottomSheetState;
import com.weldaza.fma.feature.book.BookingSuccessDialogKt;
import com.weldaza.fma.feature.book.BookingSuccessDialogType;
import com.weldaza.fma.feature.book.BookingSuccessViewModel;
import com.weldaza.fma.feature.common.navigation.ToolbarKt;
import com.weldaza.fma.feature.renmelix.presentation.UserViewModel;
import com.weldaza.fma.feature.location.util.BottomSheetUtilsKt;
import androidx.navigation.fragment.NavHostFragment;
import com.weldaza.fma.feature.navigation.BookingDialogs;
import com.weldaza.fma.feature.profile.CallToCompleteProfileFragment;
import com.weldaza.fma.feature.profile.EditProfileActivity;
import com.weldaza.fma.geofence.GeofenceRegistrationReceiver;
import com.weldaza.fma.model.AddClientsToClassesResponse;
import com.weldaza.fma.model.ClassData;
import com.weldaza.fma.model.ClassDescription;
import com.weldaza.fma.model.ClassSchedule;
import com.weldaza.fma.model.GetClassesResponse;
import com.weldaza.fma.model.LocationMBOSettings;
import com.weldaza.fma.model.views.ReservationCellInfo;
import com.weldaza.fma.util.AlarmScheduler;
import com.weldaza.fma.util.AnalyticsTracker;
import com.weldaza.fma.util.ClassChoiceDialog;
import com.weldaza.fma.util.DateFormats;
import com.weldaza.fma.util.DialogHelper;
import com.weldaza.fma.util.PermissionNames;
import com.weldaza.fma.util.StringUtils2;
import com.weldaza.fma.views.AddPaymentCardActivity;
import com.weldaza.fma.views.fragments.adapters.ReservationAdapter;
import com.weldaza.fma.views.fragments.dialogs.EveryMonthWeekWheelDialogFragment;
import com.weldaza.fma.views.fragments.dialogs.MultipleStringItemsFragmentDialog;
import com.weldaza.properrideshop.R;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.mindbodyonline.domain.ClassTypeObject;
import com.mindbodyonline.domain.Enrollment;
import com.mindbodyonline.domain.Visit;

import app.profile.AllowCreateSubscriberClientProfileResult;

import app.model2.Livestream;

import app.enrollment.CredentialsManager;

import booking.ClassBookingPresenter;

import payments.ClassDataMapper;

import analytics.AnalyticsKey;

import tracking.BookabilityStatusExtensions;

import java.time.DateTimeException;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.Unit;

import org.koin.java.KoinJavaComponent;

/**
 * Serves as both the row-click handler for the reservation list and the callback target of the
 * booking presenter, so every presenter outcome (schedule loaded, classes added, failures, missing
 * profile or billing data) lands in a method of this class.
 */
public class ScheduleClassSignupFragment extends FMAFragment implements
        AdapterView.OnItemClickListener, ClassBookingPresenter.ClassBookingListener {

    /**
     * Set only when the profile editor or the add-card screen returns RESULT_OK; onResume then
     * clears it and repeats the book tap once, provided the schedule is loaded.
     */
    private boolean returnedFromPermission = false;

    /**
     * Registered as a field initializer so the launcher exists before the fragment is created, as
     * the Activity Result API requires; its result goes to onProfileResult.
     */
    private final ActivityResultLauncher<Intent> profileLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onProfileResult);

    /**
     * Same pattern as profileLauncher, for the add-payment-card screen, with results handled in
     * onCardResult.
     */
    private final ActivityResultLauncher<Intent> cardLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onCardResult);

    /**
     * Start and end of the booking range, both expressed in zoneId; both must be non-null before
     * rows are built, counts are computed or state is saved.
     */
    private ZonedDateTime startDateTime;
    private ZonedDateTime endDateTime;
    /**
     * Comes from the user session's time zone id, falling back to the device default; all picked
     * and restored dates are converted into it.
     */
    private ZoneId zoneId;
    /**
     * everyAmount and everyType hold entries from the every_amount and every_types string arrays
     * and fill the first row's text.
     */
    private String everyAmount;
    private String everyType;
    /**
     * Abbreviated day names ("EEE") parallel to selectedDays, index for index; either both come
     * from the loaded schedule or saved state, or they default to the class start day alone.
     */
    private String[] daysOfWeek;
    /**
     * Full day names of the selected days, packed from index 0 in selection order; it keeps the
     * length of daysOfWeek, so unfilled trailing slots stay null.
     */
    private String[] formattedDays;
    private boolean[] selectedDays;
    /**
     * Formats and parses short day names in the default locale; in an English locale Wednesday
     * gives "Wed", which is the form matched against the schedule's day keys.
     */
    private final DateTimeFormatter dayFormatter = DateTimeFormatter.ofPattern("EEE");
    /**
     * Both date formatters print the full day name; in an English locale the short one gives
     * something like "Monday Jan/6" and the long one "Monday January/6".
     */
    private final DateTimeFormatter shortDateFormatter = DateTimeFormatter.ofPattern("EEEE MMM/d");
    private final DateTimeFormatter longDateFormatter = DateTimeFormatter.ofPattern("EEEE MMMM/d");
    /**
     * Full day name ("Monday"), used to turn parsed short names into the long form and back.
     */
    private final DateTimeFormatter fullDayFormatter = DateTimeFormatter.ofPattern("EEEE");

    private PriceDisplay priceDisplay;
    private Button bookButton;
    private ListView reservationList;
    private ReservationAdapter reservationAdapter;
    private ClassSchedule classSchedule;
    private ClassTypeObject classTypeObject;
    private List<ReservationCellInfo> reservationCells;
    private ClassBookingPresenter bookingPresenter;
    private boolean needsLoad;
    private CredentialsManager userSession;
    /**
     * Cached so that repeated taps on rows 0 and 1 reuse one dialog instance instead of building a
     * new one each time.
     */
    private DialogFragment everyMonthDialog;
    private DialogFragment daysDialog;
    /**
     * Host view into which the non-bottom-sheet booking confirmation is inflated in
     * onClassesAdded.
     */
    private ComposeView dialogComposeView;
    /**
     * Resolved lazily through Koin; the first getValue happens in onClassesAdded.
     */
    private final Lazy<UserViewModel> userViewModel = KoinJavaComponent.inject(UserViewModel.class);


    /**
     * Builds the analytics parameters and sends one feature-status event for the recurring-booking
     * flow; the status values this class passes are "started", "completed" and "failed".
     */
    private void trackBooking(String status, @Nullable String message) {
        Map<AnalyticsKey, Object> params = new HashMap<>();

        // Class-related flags are written as the strings "true" or "false"; waitlist is always
        // "false" here because this flow books plain reservations.
        if (classTypeObject != null) {
            params.put(AnalyticsKey.AnalyticsKeyBool.INSTANCE, String.valueOf(classTypeObject instanceof Enrollment));
            params.put(AnalyticsKey.Waitlist.INSTANCE, String.valueOf(false));
            // The livestream flag looks only at the first content format and checks whether it
            // contains the simple class name of Livestream.Online.
            params.put(
                AnalyticsKey.IsLivestream.INSTANCE,
                String.valueOf(classTypeObject.getContentFormats()[0].contains(Livestream.Online.class.getSimpleName()))
            );
            params.put(AnalyticsKey.BookabilityStatus.INSTANCE, BookabilityStatusExtensions.describeBookabilityStatus(classTypeObject.getOriginalBookabilityStatusId()));
        }

        // Only failures pass a message, so successful events carry no error key.
        if (message != null) {
            params.put(AnalyticsKey.ErrorMessage.INSTANCE, message);
        }

        BookabilityStatusExtensions.logFeatureStatusEvent("Book Recurring Class", "class-booking", "class-detail", "class-detail", "book-recurring", status, params);
    }

    private void bindDatePicker(MaterialDatePicker picker) {
        // A date-range picker reports its selection as a Pair of start and end UTC-midnight
        // milliseconds, hence the cast; this binding is also redone in restoreDialogListener
        // because a recreated picker has no listener.
        picker.addOnPositiveButtonClickListener(selection -> onDateRangePicked((Pair<Long, Long>) selection));
    }

    /**
     * Both keys match the request keys passed to BookingDialogs.showInfoDialog in
     * onMissingRequiredFields and onMissingBillingInfo. Using this fragment as the lifecycle owner
     * means each result is delivered only while the fragment is at least started. This method is
     * called from onCreate, before any dialog can answer.
     */
    private void registerResultListeners() {
        getParentFragmentManager().setFragmentResultListener(
                "book.info.dialog.update.profile",
                this,
                this::onProfileUpdateResult
        );

        getParentFragmentManager().setFragmentResultListener(
                "book.info.dialog.update.billing.info",
                this,
                this::onBillingUpdateResult
        );
    }

    /**
     * Does nothing until a schedule is loaded or restored. Otherwise it builds the concrete
     * reservation dates from the current days, interval and range, and writes their number into
     * row 4; for example, six dates show as "6". The caller must call notifyDataSetChanged for the
     * list to redraw.
     */
    private void updateReservationCount() {
        if (classSchedule != null) {
            final List<Date> dates = ClassBookingPresenter.buildReservationDates(daysOfWeek, everyAmount, selectedDays,
                    everyType, classSchedule, java.util.Date.from(startDateTime.toInstant()),
                    java.util.Date.from(endDateTime.toInstant()));
            reservationCells.get(4).setText(dates.size() + "");
        }
    }

    /**
     * Prices are bound only when the gym info carries settings; subsInRed defaults to false when
     * the location settings are absent.
     */
    private void updatePriceInfo() {
        GymSettings settings = null;
        if (userSession.getGymInfo() != null) {
            settings = userSession.getGymInfo().getSettings();
        }

        LocationMBOSettings locationSettings = userSession.getLocationSettings();
        boolean subsInRed = locationSettings != null && locationSettings.getSubsInRed();

        if (settings != null) {
            priceDisplay.bind(classTypeObject, settings, subsInRed);
        }
    }

    /**
     * Creates the five rows in the order of R.array.reservation_items. The indices 0 to 4 used
     * here are the same ones hard-coded in setDateRange, the two listeners, updateReservationCount
     * and createSignupDialog, so the order of that array must not change.
     */
    private void buildReservationCells() {
        Resources res = getResources();
        String[] everyTypes = res.getStringArray(R.array.every_types);
        String[] everyAmounts = res.getStringArray(R.array.every_amount);

        // Before any schedule or saved state exists, only the class's own start day is offered,
        // and it is already selected.
        if (daysOfWeek == null || selectedDays == null) {
            daysOfWeek = new String[1];
            daysOfWeek[0] = dayFormatter.format(classTypeObject.getStartDateTime());
            selectedDays = new boolean[1];
            selectedDays[0] = true;
        }

        // Missing interval values fall back to the first entry of each resource array.
        if (everyAmount == null) {
            everyAmount = everyAmounts[0];
        }

        if (everyType == null) {
            everyType = everyTypes[0];
        }

        reservationCells = new ArrayList<>();
        String[] items = getResources().getStringArray(R.array.reservation_items);
        for (int i = 0; i < items.length; i++) {
            ReservationCellInfo cell = new ReservationCellInfo();
            cell.setTitle(items[i]);
            String text = null;
            boolean showArrow = false;
            switch (i) {
                case 0:
                    text = getString(R.string.reservation_weeks_row, everyAmount, everyType);
                    showArrow = true;
                    break;
                case 1:
                    // Packs the selected abbreviations into the row text and their full names into
                    // the description. Example: days {"Mon","Wed","Fri"} with flags
                    // {true,false,true} give "Mon - Fri" and formattedDays
                    // {"Monday","Friday",null}.
                    String[] daysSelected = new String[daysOfWeek.length];
                    formattedDays = new String[daysOfWeek.length];
                    int index = 0;
                    for (int x = 0; x < daysOfWeek.length; x++) {
                        if (selectedDays[x]) {
                            daysSelected[index] = daysOfWeek[x];
                            try {
                                // Parsing "Mon" yields only a day-of-week field, which is all that
                                // fullDayFormatter needs; on a parse failure the slot stays null
                                // but the day still counts as selected.
                                final TemporalAccessor parse = dayFormatter.parse(daysOfWeek[x]);
                                formattedDays[index] = fullDayFormatter.format(parse);
                            } catch (DateTimeException e) {
                                e.printStackTrace();
                            }
                            index++;
                        }
                    }

                    // Trims the nulls left by unselected days so that the joined text has no empty
                    // parts.
                    final String[] temp = new String[index];
                    System.arraycopy(daysSelected, 0, temp, 0, index);
                    daysSelected = temp;

                    text = StringUtils2.join(daysSelected, " - ");
                    showArrow = true;
                    cell.setTextDescription(StringUtils2.join(formattedDays, "-"));
                    break;
                case 2:
                    text = String.format("(%s)", shortDateFormatter.format(startDateTime));
                    cell.setTextDescription(String.format("(%s)", longDateFormatter.format(startDateTime)));
                    showArrow = true;
                    break;
                case 3:
                    text = String.format("(%s)", shortDateFormatter.format(endDateTime));
                    cell.setTextDescription(String.format("(%s)", longDateFormatter.format(endDateTime)));
                    showArrow = true;
                    break;
                // The count starts at "1", because start and end begin on the same class date;
                // updateReservationCount replaces it once a schedule is available.
                case 4:
                    text = "1";
                    break;
                // Any string-array entries beyond the fifth get the literal text "Error" and no
                // arrow.
                default:
                    text = "Error";
                    break;
            }
            cell.setText(text);
            cell.setShowArrow(showArrow);
            reservationCells.add(cell);
        }

        // Rows are clickable through onItemClick, which maps the clicked position to a dialog.
        reservationAdapter = new ReservationAdapter(getActivity(), reservationCells);
        reservationList.setAdapter(reservationAdapter);
        reservationList.setOnItemClickListener(this);
    }

    /**
     * Shows the dialog for adding the given booked classes to the calendar. Without the
     * write-calendar permission it parks the list in the fragment arguments, asks for permission
     * and returns; onRequestPermissionsResult reads the list back and calls this method again once
     * permission is granted. When no activity is attached, the permission branch is skipped.
     */
    private void addToCalendar(ArrayList<ClassData> classesList) {
        final FragmentActivity activity = getActivity();

        if (activity != null && !PermissionNames.Companion.hasWriteCalendarPermission(activity)) {
            // The arguments bundle is used because it is kept across fragment recreation, so the
            // pending list survives the round trip to the permission prompt.
            Bundle savedInstanceState = getArguments();

            if (savedInstanceState == null) {
                savedInstanceState = new Bundle();
                setArguments(savedInstanceState);
            }

            savedInstanceState.putParcelableArrayList("CalendarHelper.SAVED_PERMISSION_OBJECT", classesList);

            // A rationale dialog comes first when Android says one should be shown; its positive
            // action issues the same request with code 273.
            if (shouldShowRequestPermissionRationale(PermissionNames.Companion.getWriteCalendarPermission())) {
                getDialogHelper().showPermissionRationale(
                        getString(R.string.permissions_request_title),
                        getString(R.string.permissions_request_calendar, getString(R.string.bma_app_name)),
                        R.drawable.ic_calendar,
                        R.color.primaryAction,
                        this::requestCalendarPermission
                );
            } else {
                requestPermissions(PermissionNames.Companion.getCalendarPermissions(), 273);
            }
            return;
        }
        // Converts each booked ClassData into the ClassTypeObject form that ClassChoiceDialog
        // expects.
        final ArrayList<ClassTypeObject> classes = new ArrayList<>();

        for (int i = 0; i < classesList.size(); i++) {
            classes.add(ClassDataMapper.map(classesList.get(i)));
        }

        // With the EMPTY_CLASS_STATES flag on, the negative button only closes the dialog;
        // otherwise it also pops this screen off the navigation stack.
        DialogInterface.OnClickListener negativeOnClickListener = DevelopmentFlags.EMPTY_CLASS_STATES.isEnabled()
            ? (dialog, button) -> {}
            : this::navigateBackOnDialog;

        ClassChoiceDialog.show(
                activity,
                classes,
                negativeOnClickListener
        );
    }

    /**
     * Stores the new range, rewrites rows 2 and 3 in both short and long form, recounts, and
     * redraws the list.
     */
    private void setDateRange(ZonedDateTime startDate, ZonedDateTime endDate) {
        startDateTime = startDate;
        String text = String.format("(%s)", shortDateFormatter.format(startDate));
        ReservationCellInfo cell = reservationCells.get(2);
        cell.setTextDescription(String.format("(%s)", longDateFormatter.format(startDateTime)));
        cell.setText(text);
        endDateTime = endDate;
        text = String.format("(%s)", shortDateFormatter.format(endDate));
        cell = reservationCells.get(3);
        cell.setTextDescription(String.format("(%s)", longDateFormatter.format(endDateTime)));
        cell.setText(text);
        updateReservationCount();
        reservationAdapter.notifyDataSetChanged();
    }

    /**
     * Positive action of the rationale shown from addToCalendar; it asks again with the request
     * code that onRequestPermissionsResult handles.
     */
    private void requestCalendarPermission(DialogInterface dialog) {
        requestPermissions(
            PermissionNames.Companion.getCalendarPermissions(),
            273
        );
    }

    private void navigateBackOnDialog(DialogInterface _dialog, int _which) {
        navigateBack();
    }

    /**
     * Dismissing the bottom sheet leaves this screen. The Kotlin caller expects a Unit return, and
     * this method returns null.
     */
    private Unit onBookingSheetDismissed() {
        navigateBack();
        return null;
    }

    /**
     * Dismissing the inline confirmation dialog also pops back, whatever its dialog type.
     */
    private Unit onBookingDialogDismissed(BookingSuccessDialogType dialogType) {
        navigateBack();
        return null;
    }

    private void onProfileResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            returnedFromPermission = true;
        }
    }

    private void onCardResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            returnedFromPermission = true;
        }
    }

    /**
     * Positive action of the rationale shown again after a denial; it uses the same request code,
     * so a grant follows the same path in onRequestPermissionsResult.
     */
    private void onRationaleAccepted(DialogInterface popup) {
        requestPermissions(
                PermissionNames.Companion.getCalendarPermissions(),
                273
        );
    }

    /**
     * Ignored until the schedule and its class description are loaded, because booking needs the
     * description id and the schedule id.
     */
    private void onBookClicked(View button) {
        if (classSchedule != null) {
            final ClassDescription classDescription = classSchedule.getClassDescription();
            if (classDescription != null) {
                bookClass(classDescription.getId());
            }
        }
    }

    /**
     * The picker returns UTC-midnight milliseconds. Reading the local date in UTC and then taking
     * the start of that day in zoneId keeps the chosen calendar day. Converting the instant
     * directly into a zone west of UTC would move it back to the evening of the previous day.
     */
    private void onDateRangePicked(Pair<Long, Long> sel) {
        ZonedDateTime startDate = Instant.ofEpochMilli(sel.first).atZone(ZoneId.of("UTC")).toLocalDate().atStartOfDay(zoneId);
        ZonedDateTime endDate = Instant.ofEpochMilli(sel.second).atZone(ZoneId.of("UTC")).toLocalDate().atStartOfDay(zoneId);
        setDateRange(startDate, endDate);
    }

    /**
     * Answer from the missing-required-fields info dialog; only action value 3 opens the profile
     * editor, and on RESULT_OK onResume retries the booking.
     */
    private void onProfileUpdateResult(String key, Bundle bundle) {
        final int action = bundle.getInt("book.info.dialog.result.action");

        if (action == 3) {
            Activity activity = getActivity();
            if (activity != null) {
                Intent i = new Intent(activity, EditProfileActivity.class);
                profileLauncher.launch(i);
            }
        }
    }

    /**
     * Answer from the missing-billing info dialog; only action value 3 opens the add-card screen,
     * whose OK result likewise leads onResume to retry the booking.
     */
    private void onBillingUpdateResult(String key, Bundle bundle) {
        final int action = bundle.getInt("book.info.dialog.result.action");

        if (action == 3) {
            final Intent intent = AddPaymentCardActivity.createIntent(requireContext(), null, true);
            cardLauncher.launch(intent);
        }
    }

    private void navigateBack() {
        NavController controller = FragmentKt.findNavController(this);
        controller.popBackStack();
    }

    /**
     * Computes the same date list used for the row-4 count and hands it to the presenter with the
     * range and both ids. classSchedule must already be loaded. The loading indicator stays up
     * until a presenter callback hides it.
     */
    protected void bookClass(Integer id) {
        trackBooking("started", null);
        getDialogHelper().showLoading();
        List<Date> staticDateList = ClassBookingPresenter.buildReservationDates(daysOfWeek, everyAmount, selectedDays,
            everyType, classSchedule, java.util.Date.from(startDateTime.toInstant()),
            java.util.Date.from(endDateTime.toInstant()));
        bookingPresenter.bookClasses(userSession, staticDateList, java.util.Date.from(startDateTime.toInstant()),
            java.util.Date.from(endDateTime.toInstant()), id,
            classSchedule.getId());
    }

    /**
     * Used when loading the schedule fails; it clears the loading indicator that
     * requestClassSchedule showed.
     */
    @Override
    public void onRequestError(Exception e) {
        getDialogHelper().hideLoading();
        getDialogHelper().showMessage(R.string.dialog_error_title, R.string.network_operation_error, null);
    }

    /**
     * Shows loading until onScheduleLoaded or onRequestError arrives.
     */
    protected void requestClassSchedule() {
        getDialogHelper().showLoading();
        bookingPresenter.loadSchedule(classTypeObject);
    }

    /**
     * Rows 2 and 3 open this same range picker, preselected with the current range.
     */
    protected MaterialDatePicker createDatePicker(ZonedDateTime startDateTime, ZonedDateTime endDateTime) {
        return MaterialDatePicker.Builder.dateRangePicker()
                .setSelection(new Pair<>(
                            // Keep the local dates but express them in UTC for the picker
                            startDateTime.withZoneSameLocal(ZoneId.of("UTC")).toInstant().toEpochMilli(),
                            endDateTime.withZoneSameLocal(ZoneId.of("UTC")).toInstant().toEpochMilli()
                        )
                ).build();
    }

    /**
     * Maps a row position to its dialog. Rows 0 and 1 reuse the cached dialogs, so those dialogs
     * keep the values they were first created with. Rows 2 and 3 get a fresh picker with a newly
     * bound listener. Row 4 and any other position return null, so tapping them does nothing.
     */
    protected DialogFragment createSignupDialog(int index) {
        switch (index) {
            case 0:
                if (everyMonthDialog == null) {
                    everyMonthDialog = EveryMonthWeekWheelDialogFragment.newInstance(R.string.class_signup_make_this_reservation_every,
                            everyAmount, everyType, weekWheelListener);
                }
                return everyMonthDialog;
            case 1:
                if (daysDialog == null) {
                    daysDialog = MultipleStringItemsFragmentDialog.newInstance(R.string.class_signup_select_day,
                            formattedDays, selectedDays, daysSelectionListener);
                }

                return daysDialog;
            case 2:
            case 3:
                final MaterialDatePicker picker = createDatePicker(startDateTime, endDateTime);
                bindDatePicker(picker);
                return picker;
        }

        return null;
    }

    /**
     * Receives full day names with their selection flags from the days dialog. Selected names go
     * back into formattedDays and are converted to abbreviations for the row text, which reverses
     * the conversion in buildReservationCells. The new flags replace selectedDays before the count
     * is recomputed.
     */
    final private MultipleStringItemsFragmentDialog.OnItemsSelectedListener daysSelectionListener = new MultipleStringItemsFragmentDialog.OnItemsSelectedListener() {

        @Override
        public void onItemsSelected(String[] dates, boolean[] selected) {
            String[] daysSelected = new String[dates.length];
            int index = 0;

            for (int i = 0; i < dates.length; i++) {
                if (selected[i]) {
                    formattedDays[index] = dates[i];
                    try {
                        final TemporalAccessor parse = fullDayFormatter.parse(dates[i]);
                        daysSelected[index] = dayFormatter.format(parse);
                    } catch (DateTimeException e) {
                        e.printStackTrace();
                    }
                    ++index;
                }
            }

            // Drops the unused tail of the abbreviation array, as buildReservationCells does.
            final String[] temp = new String[index];
            System.arraycopy(daysSelected, 0, temp, 0, index);
            daysSelected = temp;

            selectedDays = selected;
            ReservationCellInfo cell = reservationCells.get(1);
            cell.setText(StringUtils2.join(daysSelected, " - "));
            cell.setTextDescription(StringUtils2.join(formattedDays, "-"));
            updateReservationCount();
            reservationAdapter.notifyDataSetChanged();
        }
    };

    /**
     * The callback gives the type before the amount, the reverse of the argument order passed to
     * newInstance; the outer fields are set by name to avoid mixing them up.
     */
    final private EveryMonthWeekWheelDialogFragment.OnWheelSelectedListener weekWheelListener = new EveryMonthWeekWheelDialogFragment.OnWheelSelectedListener() {

        @Override
        public void onWheelSelected(String everyType, String everyAmount) {
            ScheduleClassSignupFragment.this.everyAmount = everyAmount;
            ScheduleClassSignupFragment.this.everyType = everyType;
            String text = getString(R.string.reservation_weeks_row, ScheduleClassSignupFragment.this.everyAmount,
                    ScheduleClassSignupFragment.this.everyType);
            ReservationCellInfo cell = reservationCells.get(0);
            cell.setText(text);
            updateReservationCount();
            reservationAdapter.notifyDataSetChanged();
        }
    };


    /**
     * Volley network errors get the generic network message; any other exception is handed to
     * showError. Both paths clear the loading indicator first.
     */
    @Override
    public void onBookingFailed(Exception e) {
        trackBooking("failed", e.getMessage());
        if (e instanceof VolleyError) {
            getDialogHelper().hideLoading();
            getDialogHelper().showMessage(R.string.dialog_error_title, R.string.network_operation_error, null);
        } else {
            getDialogHelper().hideLoading();
            getDialogHelper().showError(e);
        }
    }

    @Override
    public void onReloadRequested() {
        bookingPresenter.reload();
    }

    /**
     * Replaces the day lists with the schedule's day keys, in the iteration order of their key
     * set. The days are then preselected by comparing each key, ignoring case, with the class
     * start day's abbreviation; for a Wednesday class, a key "WED" or "Wed" is checked. Clearing
     * needsLoad stops onResume from loading the schedule again.
     */
    @Override
    public void onScheduleLoaded(ClassSchedule response) {
        classSchedule = response;
        selectedDays = new boolean[0];
        daysOfWeek = new String[0];
        Set<String> daysOfWeekCollection = classSchedule.getDaysOfWeekString().keySet();
        daysOfWeek = new String[daysOfWeekCollection.size()];
        selectedDays = new boolean[daysOfWeek.length];
        daysOfWeek = daysOfWeekCollection.toArray(daysOfWeek);

        for (int i = 0; i < daysOfWeek.length; i++) {
            if (dayFormatter.format(classTypeObject.getStartDateTime()).equalsIgnoreCase(daysOfWeek[i])) {
                selectedDays[i] = true;
            }
        }
        needsLoad = false;
        updateReservationCount();
        getDialogHelper().hideLoading();
    }

    /**
     * Order matters here: the result listeners are registered first, and zoneId is resolved before
     * any dates are read because restored millis are converted into it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerResultListeners();

        Bundle arguments = getArguments();
        if (arguments != null) {
            classTypeObject = ClassSignupArgs.fromBundle(arguments).getClassTypeObject();
        }

        needsLoad = true;
        userSession = getFMAApplication().getCredentialsManager();

        zoneId = userSession.getTimeZoneId() != null ? ZoneId.of(userSession.getTimeZoneId()) : ZoneId.systemDefault();

        // On a fresh start both ends of the range are the class's own start, which gives a single
        // reservation.
        if (savedInstanceState == null) {
            if (classTypeObject != null) {
                startDateTime = classTypeObject.getStartDateTime();
                endDateTime = classTypeObject.getStartDateTime();
            }
        } else {
            // Keys match onSaveInstanceState; a missing long reads as 0, which is the epoch.
            long startTime = savedInstanceState.getLong("SAVED_START_DATE");
            long endTime = savedInstanceState.getLong("SAVED_END_DATE");

            Calendar.getInstance().setTimeInMillis(startTime);
            startDateTime = Instant.ofEpochMilli(startTime).atZone(zoneId);
            endDateTime = Instant.ofEpochMilli(endTime).atZone(zoneId);
            everyAmount = savedInstanceState.getString("SAVED_EVERY_AMOUNT_VALUE");
            everyType = savedInstanceState.getString("SAVED_EVERY_TYPE_VALUE");
            daysOfWeek = savedInstanceState.getStringArray("SAVED_DAYS_OF_WEEK");
            selectedDays = savedInstanceState.getBooleanArray("SAVED_SELECTED_DAYS_OF_WEEK");
            classSchedule = savedInstanceState.getParcelable("SAVED_CLASS_SCHEDULE");
            // The schedule was restored with the rest of the state, so no reload is scheduled.
            needsLoad = false;
        }

        // Created only once per fragment instance.
        if (bookingPresenter == null) {
            bookingPresenter = new ClassBookingPresenter(this, getFMAApplication().getCredentialsManager(), this);
        }

        // A dialog shown before recreation comes back without its listeners, so the one found is
        // reconnected to this fragment.
        if (savedInstanceState != null && getActivity() != null) {
            final DialogFragment dialog = DialogHelper.findDialogFragment(getActivity());
            if (dialog != null) {
                restoreDialogListener(dialog);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_schedule_class_signup, container, false);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
        DialogFragment dialogFragment = createSignupDialog(position);
        FragmentActivity activity = getActivity();

        if (dialogFragment != null && activity != null) {
            DialogHelper.showDialogFragment(activity, dialogFragment);
        }
    }

    /**
     * Hides loading while the screen is away; onResume shows it again if the presenter still has a
     * booking in progress.
     */
    @Override
    public void onPause() {
        super.onPause();
        getDialogHelper().hideLoading();
        bookingPresenter.pause();
    }

    /**
     * Request code 273 is the one used by every calendar request in this class; other codes go to
     * the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 273:
            // On a grant the parked class list is read back from the arguments and the calendar
            // step is retried. After a denial the rationale is shown again if Android allows one;
            // otherwise nothing happens.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                final Bundle bundle = getArguments();

                if (bundle != null) {
                    addToCalendar(bundle.<ClassData>getParcelableArrayList("CalendarHelper.SAVED_PERMISSION_OBJECT"));
                }
            } else if (shouldShowRequestPermissionRationale(PermissionNames.Companion.getWriteCalendarPermission())) {
                getDialogHelper().showPermissionRationale(
                        getString(R.string.permissions_request_title),
                        getString(R.string.permissions_request_calendar, getString(R.string.bma_app_name)),
                        R.drawable.ic_calendar,
                        R.color.primaryAction,
                        this::onRationaleAccepted
                );
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Reattaches the presenter and refreshes the count. The checks then run in priority order: a
     * booking still running shows loading; otherwise a return from the profile or card screen with
     * a loaded schedule replays the book tap; otherwise a first-time screen loads the schedule.
     */
    @Override
    public void onResume() {
        super.onResume();
        bookingPresenter.resume();
        bookingPresenter.attach(this);
        updateReservationCount();

        if (bookingPresenter.isBookingInProgress()) {
            getDialogHelper().showLoading();
        } else if (returnedFromPermission && classSchedule != null) {
            returnedFromPermission = false;
            bookButton.performClick();
        } else if (needsLoad) {
            requestClassSchedule();
        }
    }

    /**
     * Saves the range as epoch millis, along with the repeat settings, the day lists and the
     * schedule, for onCreate to restore.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("SAVED_START_DATE", startDateTime.toInstant().toEpochMilli());
        outState.putLong("SAVED_END_DATE", endDateTime.toInstant().toEpochMilli());
        outState.putString("SAVED_EVERY_AMOUNT_VALUE", everyAmount);
        outState.putString("SAVED_EVERY_TYPE_VALUE", everyType);
        outState.putStringArray("SAVED_DAYS_OF_WEEK", daysOfWeek);
        outState.putBooleanArray("SAVED_SELECTED_DAYS_OF_WEEK", selectedDays);
        outState.putParcelable("SAVED_CLASS_SCHEDULE", classSchedule);
    }

    /**
     * Views are looked up before buildReservationCells, which needs the list and the dates and
     * class set in onCreate.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Toolbar toolbar = view.findViewById(R.id.appToolbar);
        ToolbarKt.setupWithNavControllerTopDestinationsAndBackButton(toolbar, FragmentKt.findNavController(this), getActivity());
        dialogComposeView = view.findViewById(R.id.dialog_view);
        priceDisplay = new PriceDisplay(view);
        bookButton = view.findViewById(R.id.bookAction);
        reservationList = view.findViewById(R.id.class_reservation_list);
        buildReservationCells();

        bookButton.setOnClickListener(this::onBookClicked);

        updatePriceInfo();
    }

    /**
     * Handles the presenter's answer to a booking. It gathers analytics parameters, and on success
     * records the earliest class (after sorting by date) as a visit on classTypeObject. When
     * calendar sync is on, it schedules a review reminder, and it registers geofences when fine
     * location is granted. It then shows the booking confirmation, as a bottom sheet or inline
     * depending on a development flag. Both outcomes send the AddClientsToClasses event at the
     * end.
     */
    @Override
    public void onClassesAdded(Integer[] classIDs, boolean allFree, AddClientsToClassesResponse response) {
        getDialogHelper().hideLoading();

        Map<String, String> params = new HashMap<>();
        IdentityUserId userId = userViewModel.getValue().currentIdentityUserId();
        params.put("clientID", userId == null ? null : userId.getValue());
        // Class ids are joined with commas, so ids {12, 15} become "12,15".
        String classids = TextUtils.join(",", classIDs);
        params.put("classIDs", classids);
        params.put("isWaitList", String.valueOf(false));

        params.put("API response Status", response.getStatus());

        ArrayList<ClassData> classesList = new ArrayList<>(response.getClasses());

        Context context = getActivity();
        if (response.isSuccess()) {
            trackBooking("completed", null);

            Collections.sort(classesList, GetClassesResponse.getClassDataComparatorByDate());
            ClassData classData = classesList.get(0);

            Visit classVisit = new Visit();
            classVisit.setId(classData.getId());
            String className = classData.getClassDescription().getName();
            classVisit.setClassName(className);
            classVisit.setStartTimeString(DateFormats.formatTime(classData.getStartDateTime()));
            classVisit.setEndTimeString(DateFormats.formatDate(classData.getEndDateTime()));
            Visit[] classVisitList = {classVisit};

            if (userSession.isCalendarSyncEnabled()){
                // Falls back to the app name when no gym is loaded, so the reminder always has a
                // label.
                String gymName = null;
                if (getFMAApplication().getGym() != null) {
                    gymName = getFMAApplication().getGym().getName();
                } else {
                    gymName = getString(R.string.bma_app_name);
                }

                AlarmScheduler.scheduleClassReview(getContext(), classData.getId(), userSession.getLocationId(), gymName, classData.getEndDateTime(), userId);
            }

            classTypeObject.setVisits(classVisitList);
            // Local state only: status 2 is set and the visit is attached. The registered count is
            // raised by one only when the class has a positive capacity.
            classTypeObject.setStatus(new Status(2, ""));

            if (classTypeObject.getCapacity() > 0) {
                classTypeObject.setNumberRegistered(classTypeObject.getNumberRegistered() + 1);
            }

            // The geofence receiver is triggered by an explicit broadcast with this action, and
            // only when fine location is already granted.
            if (context != null && PermissionNames.Companion.hasFineLocationPermission(context)) {
                //We've successfully booked a class so register our geofence
                Intent intent = new Intent(getContext(), GeofenceRegistrationReceiver.class);
                intent.setAction("com.weldaza.properrideshop.GEOFENCE_REGISTER");
                context.sendBroadcast(intent);
            }
        } else {
            trackBooking("failed", response.getMergedErrorMessages());
            params.put(AnalyticsKey.ErrorMessage.INSTANCE.getKey(), response.getMergedErrorMessages());
        }

        ArrayList<ClassData> successfulClasses = new ArrayList<>();

        // A class counts as successful when it has no merged messages; only these classes are
        // offered for adding to the calendar.
        for (ClassData cd : classesList) {
            if (cd.getMergedMessages() == null || cd.getMergedMessages().isEmpty()) {
                successfulClasses.add(cd);
            }
        }

        final boolean allSucceeded = successfulClasses.isEmpty();

        // Both confirmation variants receive the full class list and the zone for display, with
        // the add-to-calendar action bound to the successful classes.
        if (DevelopmentFlags.BOOKING_SUCCESS_BOTTOM_SHEET.isEnabled()) {
            BottomSheetUtilsKt.showBookingConfirmation(
                    this,
                    new BookingSuccessBottomSheetState(
                            new BookingSuccessDialogType.ClassListDialogType(classesList, zoneId),
                            allSucceeded
                    ),
                    () -> {
                      return null;
                    },
                    () -> {
                      addToCalendar(successfulClasses);
                      return null;
                    },
                    this::onBookingSheetDismissed
            );
        } else {
            final BookingSuccessViewModel viewModel = new BookingSuccessViewModel();
            viewModel.showDialog(new BookingSuccessDialogType.ClassListDialogType(classesList, zoneId), allSucceeded);

            BookingSuccessDialogKt.inflate(
                dialogComposeView,
                viewModel,
                () -> {
                    addToCalendar(successfulClasses);
                    return null;
                },
                this::onBookingDialogDismissed
            );
        }

        AnalyticsTracker.getInstance().trackEventWithParams(
            "AddClientsToClasses",
            params
        );
    }

    /**
     * Presents the billing info dialog under the key that onBillingUpdateResult listens for, after
     * recording the failure and clearing loading.
     */
    @Override
    public void onMissingBillingInfo() {
        trackBooking("failed", "User has missing billing info");

        getDialogHelper().hideLoading();
        String title = getString(R.string.profile_missing_billing_info_title);
        String message = getString(R.string.profile_missing_billing_info);
        String positive = getString(R.string.profile_missing_billing_info_button);
        String negative = getString(R.string.not_now);
        BookingDialogs.showInfoDialog(NavHostFragment.findNavController(this), title, message, positive, negative, "book.info.dialog.update.billing.info");
    }

    /**
     * When the user may create a profile, an info dialog leads through onProfileUpdateResult to
     * the profile editor; otherwise a call-to-complete-profile screen is shown with the raw and
     * display phone numbers.
     */
    @Override
    public void onMissingRequiredFields(AllowCreateSubscriberClientProfileResult response) {
        trackBooking("failed", "User has missing required fields");

        getDialogHelper().hideLoading();
        if (response.getAllowCreateSubscriberClientProfile()) {
            String title = getString(R.string.profile_missing_required_fields_title);
            String message = getString(R.string.profile_missing_required_fields);
            String positive = getString(R.string.profile_missing_required_fields_button);
            String negative = getString(R.string.not_now);
            BookingDialogs.showInfoDialog(NavHostFragment.findNavController(this), title, message, positive, negative, "book.info.dialog.update.profile");
        } else {
            BookingDialogs.showCallToCompleteProfile(NavHostFragment.findNavController(this), response.getRawPhone(), response.getDisplayPhone(), CallToCompleteProfileFragment.Action.BOOK);
        }
    }

    /**
     * Re-attaches this fragment's listeners to a dialog fragment restored after a configuration change.
     * @param dialog the fragment restored by DialogHelper
     */
    protected void restoreDialogListener(DialogFragment dialog) {
        // Only these three dialog types have listeners here; any other restored dialog is left
        // unchanged.
        if (dialog instanceof MaterialDatePicker) {
            bindDatePicker((MaterialDatePicker) dialog);
        } else if (dialog instanceof EveryMonthWeekWheelDialogFragment) {
            ((EveryMonthWeekWheelDialogFragment) dialog).setListener(weekWheelListener);
        } else if (dialog instanceof MultipleStringItemsFragmentDialog) {
            ((MultipleStringItemsFragmentDialog) dialog).setListener(daysSelectionListener);
        }
    }
}
