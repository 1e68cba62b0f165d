/*
 * Concrete schedule fragment that builds an EnrollmentLoader for the site, lists its classes and
 * opens a class detail screen on tap. Once its view exists it fetches instructors for a staff
 * filter dialog; choices made there are copied into selectedStaff and pushed to the
 * ClassListAdapter. After the first load result of each new loader, the list scrolls to the
 * adapter's initial position. On pause the base detaches the loader and this class also dismisses
 * an open staff dialog.
 */
package com.weldaza.fma.views.fragments;

import app.schedule.loader.AbstractVolleyLoader;
import app.schedule.loader.EnrollmentLoader;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.weldaza.fma.feature.book.BookNavDirections;
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedUserIdentityInfo;
import com.weldaza.fma.model.GetStaffResponse;
import com.weldaza.fma.util.ClassChoiceDialog;
import com.weldaza.fma.views.fragments.adapters.ClassListAdapter;
import com.weldaza.fma.views.fragments.dialogs.MultipleChoiceDialogFragment;
import com.weldaza.properrideshop.R;
import com.mindbodyonline.domain.ClassTypeObject;
import com.mindbodyonline.domain.Staff;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import payments.ClassDataMapper;

import requests.GetStaffRequest;

public class ScheduleSingleDayEnrollments extends ScheduleMainAbstract<EnrollmentLoader> {
    private static final String DIALOG_STAFF_FILTER = "ScheduleSingleDayEnrollments.DIALOG_STAFF_FILTER";

    /**
     * Filled only by onStaffLoaded, stays null until then, and is emptied when a staff request
     * fails.
     */
    private ArrayList<Staff> allStaff;
    /**
     * Replaced by each dialog selection and cleared whenever the staff list is reloaded or fails.
     */
    private ArrayList<Staff> selectedStaff;
    /**
     * Resolved from Koin only when createPresenter calls getValue.
     */
    private final Lazy<GetSelectedUserIdentityInfo> identityInfo = KoinJavaComponent.inject(GetSelectedUserIdentityInfo.class);

    /**
     * The in-flight staff request; reset to null on either outcome so requestStaff cancels only a
     * live one.
     */
    private GetStaffRequest staffRequest;

    /**
     * Guards onResult so only the first result per loader scrolls the list.
     */
    private boolean scrollScheduled = false;

    private final MultipleChoiceDialogFragment.ItemsSelectedListener<Staff> staffFilterListener = new MultipleChoiceDialogFragment.ItemsSelectedListener<Staff>() {
        @Override
        public void onItemsSelected(List<Staff> items) {
            // A copy is kept so later changes to the dialog's list do not alter the filter; with
            // no adapter yet the choice is only stored.
            selectedStaff = new ArrayList<>(items);
            if (getAdapter() != null) {
                ((ClassListAdapter)getAdapter()).setStaffFilter(selectedStaff);
            }
        }
    };

    @Override
    protected void createPresenter() {

        // scroll once after the first load
        scrollScheduled = false;
        EnrollmentLoader loader = new EnrollmentLoader(getActivity(), getAppSettings(), mboTab, identityInfo.getValue());
        bindPresenter(loader);
    }

    public void setupRecyclerView(RecyclerView recyclerView) {
        // don't do anything
    }

    protected void loadInitialData() {
        // Initial data comes from the base loadToday path.
        loadToday();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the support action bar when the view goes away.
        if (getActivity() != null && getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.filter) {
            // Not consumed here, so the event still reaches the base, which handles the date
            // selector.
            showStaffFilter();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        // The dialog lives in the parent fragment manager and calls back into this instance, so it
        // is dismissed on pause.
        Fragment dialog = getParentFragmentManager().findFragmentByTag(DIALOG_STAFF_FILTER);
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Staff are requested each time the view is created, but requestStaff skips the network
        // when the list is already filled.
        requestStaff();
    }

    @Override
    public void onItemClick(Object item) {
        // Items from the adapter must be ClassTypeObject, and navigation needs the view to be
        // attached.
        ClassTypeObject classInfo = (ClassTypeObject) item;
        View rootView = getView();
        if (rootView != null) {
            NavController controller = Navigation.findNavController(rootView);
            NavDirections action = BookNavDirections.Companion.toClassDetail(
                    classInfo.getId(),
                    classInfo.getLocation().getSiteId(),
                    "schedule",
                    true,
                    false
            );

            controller.navigate(action);
        }
    }

    protected boolean isRefreshEnabled() {
        // Pull-to-refresh is disabled while the loader is busy.
        return !getPresenter().isLoading();
    }

    public void showStaffFilter() {
        // allStaff may still be null or empty if the staff request has not finished or failed.
        MultipleChoiceDialogFragment dialog = MultipleChoiceDialogFragment.newInstance(getString(R.string.select_staff),
                allStaff, selectedStaff, 2, staffFilterListener);
        dialog.setAllowCancel(true);
        dialog.show(getParentFragmentManager(), DIALOG_STAFF_FILTER);
    }

    private void requestStaff() {
        if (staffRequest != null) {
            staffRequest.cancel();
        }

        // Fetches only when nothing is loaded yet; a failure leaves the list empty, so the next
        // view creation tries again.
        if (allStaff == null || allStaff.isEmpty()) {
            Calendar calendar = Calendar.getInstance();
            ClassChoiceDialog.normalize(calendar);
            Date currentDate = calendar.getTime();

            staffRequest = new GetStaffRequest(currentDate, new String[]{"ClassInstructor"}, error -> onStaffError(error), response -> onStaffLoaded(response));
            staffRequest.execute();
        }
    }

    private void onStaffError(VolleyError error) {
        if (allStaff != null) {
            allStaff.clear();
        }
        if (selectedStaff != null) {
            selectedStaff.clear();
        }
        staffRequest = null;
    }

    private void onStaffLoaded(GetStaffResponse response) {
        // Cleared first so requestStaff never cancels a completed request.
        staffRequest = null;

        if (allStaff == null) {
            allStaff = new ArrayList<>();
        } else {
            allStaff.clear();
        }
        // A new staff list invalidates any earlier selection.
        if (selectedStaff != null) {
            selectedStaff.clear();
        }
        // On an unsuccessful response the list stays empty rather than null.
        if (response.isSuccess()) {
            for (com.weldaza.fma.model.Staff apiStaff : response.getStaffMembers()) {
                Staff staff = ClassDataMapper.toStaff(apiStaff);
                allStaff.add(staff);
            }
        }
    }

    @Override
    public void onResult(AbstractVolleyLoader<?> loader, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        super.onResult(loader, adapter);

        if (!scrollScheduled) {
            scrollScheduled = true;
            int selectedPosition = ((ClassListAdapter) adapter).getInitialScrollPosition();
            if (getView() != null) {
                // Posting defers the scroll until after the current frame's work, so it runs once
                // super.onResult has attached the adapter.
                getView().post(() -> {
                    scrollListTo(selectedPosition);
                });
            }
        }
    }

    private void scrollListTo(int position) {
        // Both checks cover a view or layout manager torn down before the posted scroll runs.
        if (getRecyclerView() != null && getRecyclerView().getLayoutManager() != null) {
            getRecyclerView().getLayoutManager().scrollToPosition(position);
        }
    }
}
