/*
 * Base fragment for a date-based schedule list: it keeps one selected day in the site's time zone,
 * hands it to a loader of type T and shows the adapter that loader returns. onCreate must run
 * first to fix zoneId. Then onCreateView sets selectedDate and calls createPresenter, which
 * subclasses implement by calling bindPresenter so the loader gets this fragment as listener and
 * the date as its start. Picking a day, pulling to refresh or resuming with a pending refresh all
 * go through loadSchedule, and the loader answers through onResult or onError.
 */
package com.weldaza.fma.views.fragments;

import app.analytics.BreadcrumbTracker;
import app.enrollment.CredentialsManager;
import app.schedule.loader.AbstractVolleyLoader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weldaza.fma.core.data.remote.model.Contact;
import com.weldaza.fma.model.MBOTab;
import com.weldaza.fma.views.fragments.adapters.BaseListAdapter;
import com.weldaza.properrideshop.R;
import com.google.android.material.datepicker.MaterialDatePicker;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

import app.listener.ResultListener;

/**
 * Fragment in charge of loading all classes scheduled for one site on a particular date
 */
public abstract class ScheduleMainAbstract<T extends AbstractVolleyLoader<?>> extends EngageRecyclerViewFragment implements ResultListener, BaseListAdapter.ItemClickListener {
    /**
     * Bundle argument key whose string value is copied into mboTab's program IDs in onCreateView.
     */
    private static final String ARG_PROGRAM_IDS = "ScheduleMainAbstract.ARG_PROGRAM_IDS";

    /**
     * Holds selectedDate as epoch milliseconds; on restore only the calendar day in zoneId is
     * kept, set to its start.
     */
    private static final String SAVED_CALENDAR_DATE = "ScheduleMainAbstract.SAVED_CALENDAR_DATE";
    private static final String SAVED_MBO_TAB = "ScheduleMainAbstract.SAVED_MBO_TAB";

    /**
     * Tag for the date picker in the child fragment manager, so onCreateView can find a restored
     * picker and attach a listener again.
     */
    private static final String CALENDAR_PICKER_FRAGMENT_TAG = "CALENDAR_PICKER_FRAGMENT_TAG";

    /**
     * Created in onCreateView only when arguments exist; otherwise it may still be null when
     * handed to the loader.
     */
    protected MBOTab mboTab;

    private CredentialsManager appSettings;

    /**
     * Set only through bindPresenter; loadSchedule and onPause use it without a null check, so
     * createPresenter must bind one before they run.
     */
    private T presenter;

    // stored in the site's time zone
    private ZonedDateTime selectedDate;

    /**
     * Site time zone from the credentials manager, or the device default; set in onCreate, which
     * must run before any date conversion here.
     */
    private ZoneId zoneId;


    // Loads the picked date and logs how many days ahead it is
    private void onDatePicked(Long selection) {
        // The picker reports the chosen day as UTC midnight in epoch millis, so reading it in UTC
        // yields the intended day; reading it in a zone west of UTC would give the previous day.
        LocalDate selectedDate = Instant.ofEpochMilli(selection).atZone(ZoneId.of("UTC")).toLocalDate();
        loadDate(selectedDate);
        // Days ahead are counted from today in the device's default zone, not zoneId, and are
        // negative for past days; picking the day after tomorrow logs 2.
        BreadcrumbTracker.logDayAvailability(
                "schedule",
                "menu",
                "completed",
                (int) ChronoUnit.DAYS.between(LocalDate.now(), selectedDate),
                selectedDate.getDayOfWeek().name().toLowerCase());
    }


    //Define listener to analyze selected date
    private void listenToPicker(final MaterialDatePicker<Long> picker){
        // A picker restored by the fragment manager comes back without listeners added earlier, so
        // onCreateView calls this again for it.
        picker.addOnPositiveButtonClickListener(this::onDatePicked);
    }

    protected void loadToday() {
        // Passing null skips setLastUpdated, so the loader refreshes with whatever date it already
        // holds, normally the one given in bindPresenter.
        loadSchedule(null);
    }

    public boolean onFilterTextChanged(String s) {
        return false;
    }

    protected void loadSchedule(final ZonedDateTime time) {
        // The blocking loading dialog is skipped when a refresh or load-more is already under way.
        if(!isRefreshing() && !isLoadingMore()) {
            getDialogHelper().showLoading();
        }

        if (time != null) {
            presenter.setLastUpdated(time);
        }
        presenter.refresh();
    }

    public T getPresenter() {
        return presenter;
    }

    @Override
    public void onError(AbstractVolleyLoader<?> srcLoader, String message) {
        // Clears the loading dialog and both progress flags so the list can be pulled again, then
        // shows the loader's message.
        updateVisibility();
        getDialogHelper().hideLoading();
        getDialogHelper().showMessageDialog(message, null);
        setRefreshing(false);
        setLoadingMore(false);
    }

    public CredentialsManager getAppSettings() {
        return appSettings;
    }

    protected int getLayoutId() {
        return R.layout.fragment_schedule;
    }

    protected abstract void createPresenter();

    protected MaterialDatePicker<Long> createDatePicker(){
        // withZoneSameLocal keeps the wall-clock fields and swaps only the zone, so the UTC-based
        // picker highlights the same calendar day; 23:30 in a zone at UTC-5 stays 23:30 that day
        // instead of becoming 04:30 the next day as withZoneSameInstant would.
        return MaterialDatePicker.Builder.datePicker().setSelection(selectedDate.withZoneSameLocal(ZoneId.of("UTC")).toInstant().toEpochMilli()).build();
    }

    protected void loadDate(LocalDate date) {
        // Every picked day is loaded from local midnight in the site zone.
        selectedDate = date.atStartOfDay(zoneId);
        loadSchedule(selectedDate);
    }

    public void bindPresenter(T presenter) {
        this.presenter = presenter;
        // Registers this fragment for results and seeds the loader with selectedDate, which
        // onCreateView sets before createPresenter so it is not null here.
        presenter.setResultListener(this);

        presenter.setLastUpdated(selectedDate);
    }

    public void setSelectedDate(ZonedDateTime selectedDate) {
        // Keeps the instant but expresses it in the site zone, so later local-date reads such as
        // createDatePicker use the site's days.
        this.selectedDate = selectedDate.withZoneSameInstant(zoneId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.appSettings = getFMAApplication().getCredentialsManager();

        // ZoneId.of throws for an unrecognized ID; only a missing ID falls back to the device
        // zone.
        this.zoneId = this.appSettings.getTimeZoneId() != null?  ZoneId.of(this.appSettings.getTimeZoneId()) : ZoneId.systemDefault();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        final View rootView = inflater.inflate(getLayoutId(), container, false);

        // Display the site title in the activity
        Contact contact = null;
        if (appSettings != null && appSettings.getGymInfo() != null) {
            contact = appSettings.getGymInfo().getContact();
        }
        if (contact != null && getActivity() != null) {
            this.getActivity().setTitle(contact.getTitle());
        }

        Bundle args = getArguments();
        if (args != null) {
            // Program IDs from arguments replace any earlier ones each time the view is created.
            if (mboTab == null) {
                mboTab = new MBOTab();
            }

            mboTab.setProgramIDs(args.getString(ARG_PROGRAM_IDS));
        }

        // Defaults to the current moment, not the start of today; only a restored value is
        // truncated to midnight.
        this.selectedDate = ZonedDateTime.now().withZoneSameInstant(this.zoneId);
        if (savedInstanceState != null) {
            long selectedDateLong = savedInstanceState.getLong(SAVED_CALENDAR_DATE, -1L);
            if (selectedDateLong != -1L) {
                // A saved 18:00 instant, for example, becomes 00:00 of the same day in zoneId.
                this.selectedDate = Instant.ofEpochMilli(selectedDateLong).atZone(this.zoneId).toLocalDate().atStartOfDay(this.zoneId);
            }
        }

        // A presenter kept across view recreation is reused and only given the current mboTab;
        // otherwise the subclass builds and binds a new one, which reads selectedDate set above.
        if (presenter == null) {
            createPresenter();
        } else {
            presenter.setMboTab(mboTab);
        }

        final MaterialDatePicker<Long> existingCalendar = (MaterialDatePicker<Long>) getChildFragmentManager()
                .findFragmentByTag(CALENDAR_PICKER_FRAGMENT_TAG);
        if(existingCalendar != null){
            listenToPicker(existingCalendar);
        }

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.dateSelector) {
            MaterialDatePicker<Long> calendar = createDatePicker();
            // The listener is attached before showing so a quick confirm is not missed.
            listenToPicker(calendar);
            calendar.show(getChildFragmentManager(), CALENDAR_PICKER_FRAGMENT_TAG);
            //Log Breadcrumb showing the user started the flow by clicking on the menu icon
            BreadcrumbTracker.logDayAvailability(
                    "schedule",
                    "menu",
                    "started",
                    null,
                    null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the pending request and detaches listener and context so a late response does
        // not reach this fragment; onResume restores both.
        presenter.cancelRequest();
        getDialogHelper().hideLoading();

        getPresenter().setResultListener(null);
        getPresenter().setContext(null);
    }

    @Override
    public void onRefresh() {
        // reload on pull-down
        loadSchedule(selectedDate);
    }

    @Override
    public void onResume() {
        super.onResume();

        T presenter = getPresenter();
        if(presenter!=null) {
            presenter.setResultListener(this);
            presenter.setContext(getActivity());
            // The adapter exists only after the first onResult, so before that the loader gets no
            // adapter here.
            RecyclerView.Adapter adapter = getAdapter();
            if(adapter!=null) {
                presenter.setAdapter(adapter);
            }
        }

        if(needsRefresh()) {
            loadSchedule(selectedDate);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(SAVED_MBO_TAB, mboTab);
        if (selectedDate != null) {
            // Skipped when no date was set, which restore then treats as absent through the -1
            // default.
            outState.putLong(SAVED_CALENDAR_DATE, selectedDate.toInstant().toEpochMilli());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResult(AbstractVolleyLoader<?> loader, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        applyLoadState(true, false, false);
        // Only the first result installs the adapter and registers this fragment for item clicks;
        // later results reuse it, and the cast requires a BaseListAdapter.
        if (getAdapter() == null) {
            setAdapter(adapter);
            ((BaseListAdapter)adapter).setItemClickListener(this);
        }

        updateVisibility();
        getDialogHelper().hideLoading();
        setRefreshing(false);
        setLoadingMore(false);
    }
}
