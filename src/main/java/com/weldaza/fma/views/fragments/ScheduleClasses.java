/*
 * Shows a paged list of scheduled classes through a DataService presenter, loading further pages
 * on demand and scrolling once to the adapter's initial position after the first result. Alongside
 * the list, it fetches staff for the normalized current date into allStaff. The filter menu item
 * opens a multiple-choice dialog over that list; the confirmed selection is kept in selectedStaff
 * and pushed to the ClassListAdapter. The list is force-refreshed on every start and refreshed on
 * user changes while resumed, and tapping a class navigates to its detail screen.
 */
package com.weldaza.fma.views.fragments;

import app.schedule.loader.AbstractVolleyLoader;
import loader.DataService;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.weldaza.fma.feature.book.BookNavDirections;
import com.weldaza.fma.feature.renmelix.presentation.UserIdentityState;
import com.weldaza.fma.feature.renmelix.presentation.UserViewModel;
import com.weldaza.fma.model.GetStaffResponse;
import com.weldaza.fma.util.ConnectUserProfileService;
import com.weldaza.fma.views.fragments.adapters.ClassListAdapter;
import com.weldaza.fma.views.fragments.dialogs.MultipleChoiceDialogFragment;
import com.weldaza.properrideshop.R;
import com.mindbodyonline.domain.ClassTypeObject;
import com.mindbodyonline.domain.Staff;

import app.analytics.BreadcrumbTracker;
import payments.ClassDataMapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Lazy;

import org.koin.android.compat.SharedViewModelCompat;

import requests.GetStaffRequest;

/**
 * This class is responsible for displaying all scheduled classes.
 */
public class ScheduleClasses extends ScheduleMainAbstract<DataService> {
  /**
   * Resolved lazily through Koin and shared with the hosting activity rather than owned by this
   * fragment.
   */
  private final Lazy<UserViewModel> userViewModel = SharedViewModelCompat.sharedViewModel(this, UserViewModel.class);

  // to prevent from scrolling every time the activity resumes
  private boolean initialScrollDone = false;

  /**
   * Non-null only while a staff request is in flight; both callbacks reset it, and loadStaff
   * cancels it before sending another.
   */
  private GetStaffRequest staffRequest;
  /**
   * Stays null until the first successful callback, and is emptied on error, so a later loadStaff
   * sends the request again.
   */
  private ArrayList<Staff> allStaff;
  /**
   * Null until the user confirms the dialog, and cleared whenever staff reloads or fails so it
   * cannot hold entries from an older list.
   */
  private ArrayList<Staff> selectedStaff;

  /**
   * No divider decoration is added to the class list.
   *
   * @param recyclerView Recycler view of the class list.
   */
  @Override
  public void addDividerDecoration(RecyclerView recyclerView) {
  }

  @Override
  protected void onLoadMore() {
    getPresenter().loadNextPage();
  }

  @Override
  protected boolean canLoadMore() {
    DataService service = getPresenter();
    // Paging stops once the presenter reports that every page has been loaded.
    return !service.isAllLoaded();
  }

  @Override
  protected void createPresenter() {
    // Reset so that the first result from the new presenter triggers the initial scroll again.
    initialScrollDone = false;
    bindPresenter(new DataService(getActivity(), getAppSettings(), mboTab));
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (getActivity() != null && getActivity() instanceof AppCompatActivity) {
      ((AppCompatActivity) getActivity()).setSupportActionBar(null);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.filter) {
      showStaffFilter();
    }
    // The filter item still falls through, so the return value is always the superclass's.
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPause() {
    super.onPause();

    // Found by the same tag used in showStaffFilter, so an open staff dialog is closed whenever
    // the fragment pauses.
    Fragment dialog = getParentFragmentManager().findFragmentByTag(STAFF_FILTER);
    if (dialog instanceof DialogFragment) {
      ((DialogFragment) dialog).dismiss();
    }
  }

  @Override
  public void onStart() {
    super.onStart();

    // Runs on every start, so returning to the screen reloads the schedule.
    forceRefresh();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Bound to the view lifecycle, so the observer stops at onDestroyView and is added again on
    // the next view creation.
    userViewModel.getValue().getSelectedUser().observe(
        getViewLifecycleOwner(), userIdentityState -> onUserUpdated(userIdentityState)
    );

    // Runs for each new view, but loadStaff sends no request while allStaff already holds entries.
    loadStaff();
  }

  @Override
  public void onItemClick(Object d) {
    // Assumes every clicked item is a ClassTypeObject; the "schedule" label and the two false
    // flags are passed to the navigation action unchanged.
    ClassTypeObject classDescription = (ClassTypeObject) d;
    View rootView = getView();
    if (rootView != null) {
      Navigation.findNavController(rootView).navigate(BookNavDirections.Companion.toClassDetail(
          classDescription.getId(),
          classDescription.getLocation().getSiteId(),
          "schedule",
          false,
          false
      ));
    }
  }

  @Override
  public void onResult(AbstractVolleyLoader<?> loader, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
    super.onResult(loader, adapter);
    // Only the first result after createPresenter scrolls; later pages and refreshes keep the
    // user's position.
    if (!initialScrollDone) {
      initialScrollDone = true;

      ClassListAdapter classAdapter = (ClassListAdapter) adapter;
      final int index = classAdapter.getInitialScrollPosition();

      if (getView() != null) {
        // Posting delays the scroll until the view has processed the adapter update, so the target
        // position exists.
        getView().post(() -> scrollListTo(index));
      }
    }
  }

  private void loadStaff() {
    if (staffRequest != null) {
      staffRequest.cancel();
    }
    // Only make the request if the staff list isn't already loaded
    if (allStaff == null || allStaff.isEmpty()) {
      Calendar cal = Calendar.getInstance();
      ConnectUserProfileService.normalizeDate(cal);
      // Passes the normalized date and a single type string, and routes failures and responses to
      // the two handlers below.
      staffRequest = new GetStaffRequest(cal.getTime(), new String[] { "ClassInstructor" },
          error -> onStaffError(error),
        response -> onStaffLoaded(response)
      );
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

  private void onStaffLoaded(GetStaffResponse staffResponse) {
    staffRequest = null;
    if (allStaff == null) {
      allStaff = new ArrayList<>();
    } else {
      allStaff.clear();
    }

    if (selectedStaff != null) {
      selectedStaff.clear();
    }

    // An unsuccessful response leaves allStaff empty but non-null, so the next loadStaff retries.
    if (staffResponse.isSuccess()) {
      for (com.weldaza.fma.model.Staff s : staffResponse.getStaffMembers()) {
        allStaff.add(ClassDataMapper.mapStaff(s));
      }
    }
  }

  private void scrollListTo(int index) {
    if (getRecyclerView() != null && getRecyclerView().getLayoutManager() != null) {
      getRecyclerView().getLayoutManager().scrollToPosition(index);
    }
  }

  private void onUserUpdated(UserIdentityState userIdentityState) {
    if (isResumed()) {
      onRefresh();
    }
  }

  private void showStaffFilter() {
    // Either list may still be null here if staff has not loaded or nothing has been chosen yet.
    MultipleChoiceDialogFragment dialog = MultipleChoiceDialogFragment.newInstance(
        getString(R.string.select_staff),
        allStaff,
        selectedStaff,
      2,
      staffFilterListener);
    dialog.setAllowCancel(true);
    dialog.show(getParentFragmentManager(), STAFF_FILTER);
    // Each count falls back to 0 when its list is null.
    BreadcrumbTracker.logStaffAvailability("schedule", "started", selectedStaff != null ? selectedStaff.size() : 0, allStaff != null ? allStaff.size() : 0);
  }

  private final MultipleChoiceDialogFragment.ItemsSelectedListener<Staff> staffFilterListener
      = new MultipleChoiceDialogFragment.ItemsSelectedListener<Staff>() {
    @Override
    public void onItemsSelected(List<Staff> selectedItems) {
      // Copied, so later changes to the dialog's list cannot alter the stored selection.
      selectedStaff = new ArrayList<>(selectedItems);
      if (getAdapter() != null) {
        ((ClassListAdapter) getAdapter()).setStaffFilter(selectedStaff);
      }
      BreadcrumbTracker.logStaffAvailability("schedule", "completed", selectedStaff != null ? selectedStaff.size() : 0, allStaff != null ? allStaff.size() : 0);
    }
  };

  private static final String STAFF_FILTER = "ScheduleClasses.DIALOG_STAFF_FILTER";
}
