/*
 * Shows the push messages stored for this device as a paged list with pull-to-refresh. Each load
 * first asks Firebase Messaging for the device token, then sends a MessagesRequest with the
 * session token, the device token and pageOffset. The first page creates the list adapter and
 * later pages append to it. Scrolling past 70% of the list asks for the next page until the list
 * reaches the total reported by the server. onResume always reloads from page 0, and onPause
 * cancels the request and clears the list and the paging state.
 */
package com.weldaza.fma.views.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.navigation.Navigation;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.weldaza.fma.core.data.remote.model.Contact;
import com.weldaza.fma.feature.common.navigation.ToolbarKt;
import com.weldaza.fma.model.GetAndroidMessagesResponse;
import com.weldaza.fma.util.NotificationRegistrar;
import com.weldaza.fma.views.fragments.adapters.MessageAdapter;
import com.weldaza.properrideshop.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import app.enrollment.CredentialsManager;
import app.share.ContextExtensionsKt;
import logging.Logger;
import messages.MessagesRequest;

/**
 *
 * Fragment for push notification messages.
 *
 */
public class NotificationFragment extends FMAListFragment {

    private MessagesRequest messageRequest;
    private CredentialsManager session;
    /**
     * Zero-based page index sent with each request; reset to 0 on reload and on pause.
     */
    private int pageOffset;
    /**
     * Total message count reported by the server; scrolling asks for more only while the list's
     * item count is below it.
     */
    private int totalCount = 0;
    /**
     * True while a page load started by scrolling is in flight; every completion path clears it.
     */
    private boolean loading;
    protected SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Keeps the request so onPause can cancel it; the result arrives in onMessagesLoaded or
     * onMessagesError.
     */
    private void requestMessages(@NonNull String deviceToken) {
        messageRequest = new MessagesRequest(session.getSessionToken(),
                deviceToken, pageOffset,
                this::onMessagesLoaded,
                this::onMessagesError
        );
        messageRequest.enqueue();
    }

    private void onTokenReceived(@NonNull Task<String> task) {
        // Without a token no request is sent, so the paging flag, the loading dialog and the
        // spinner are all reset here.
        if (!task.isSuccessful()) {
            Logger.d("Unable to fetch FCM Registration Token");
            loading = false;
            getDialogHelper().hideLoading();
            swipeRefreshLayout.setRefreshing(false);
            return;
        }

        String deviceToken = task.getResult();

        Logger.d("Device Token Id %1$s", deviceToken);
        requestMessages(deviceToken);
    }

    /**
     * Clears the system notification through NotificationRegistrar only when an activity is
     * attached, then updates the total used for paging.
     */
    private void onMessagesLoaded(@NonNull final GetAndroidMessagesResponse response) {

        if (getActivity() != null) {
            NotificationRegistrar.clearNotification(getActivity());
        }

        loading = false;
        totalCount = response.getTotal();

        // A null adapter means page 0 after a reset, so a new adapter is made; otherwise the page
        // is appended.
        if (getListAdapter() == null) {
            setListAdapter(new MessageAdapter(getActivity(), response.getMessages()));
        } else {
            ((MessageAdapter)getListAdapter()).addAll(response.getMessages());
        }

        getDialogHelper().hideLoading();
        swipeRefreshLayout.setRefreshing(false);
    }

    private void onMessagesError(@NonNull VolleyError error) {

        loading = false;
        getDialogHelper().hideLoading();
        getDialogHelper().showError(error);
        swipeRefreshLayout.setRefreshing(false);
    }

    private void reload() {
        loadMessages(true);
    }

    /**
     * The swipe container is required, because its methods are called without null checks.
     */
    private void setupListView(@NonNull View rootView) {

        swipeRefreshLayout = rootView.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setColorSchemeResources(
                R.color.primaryAction,
                R.color.navigationBarBackground,
                R.color.neutralAction,
                R.color.contactAction);
        swipeRefreshLayout.setOnRefreshListener(this::reload);

        final ListView listView = rootView.findViewById(android.R.id.list);
        final View footer = LayoutInflater.from(getActivity()).inflate(
                R.layout.listview_footer_loading, listView, false);
        // The loading footer is added as non-selectable and is shown only while a next page is
        // being fetched.
        listView.addFooterView(footer, null, false);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // With 20 items the threshold is (int)(20 * 0.7) = 14, so a first visible item of
                // 8 with 6 items visible triggers. An empty list never triggers.
                if ((firstVisibleItem + visibleItemCount) >= (int) (totalItemCount * 0.7) && totalItemCount > 0) {
                    if (!swipeRefreshLayout.isRefreshing() &&
                            !loading && totalItemCount < totalCount) {
                        footer.setVisibility(View.VISIBLE);
                        loading = true;
                        loadNextPage();
                    } else {
                        footer.setVisibility(View.GONE);
                    }
                } else {
                    footer.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * A reset clears the adapter and the offset first.
     */
    protected void loadMessages(boolean reset) {
        if (reset) {
            setListAdapter(null);
            pageOffset = 0;
        }

        // The blocking dialog appears only for loads that are neither a pull-to-refresh (which
        // shows its own spinner) nor a page fetch (which shows the footer).
        if (!swipeRefreshLayout.isRefreshing() && !loading) {
            getDialogHelper().showLoading();
        }

        FirebaseMessaging firebaseMessaging =  FirebaseMessaging.getInstance();
        firebaseMessaging.getToken().addOnCompleteListener(this::onTokenReceived);
    }

    /**
     * Advances the offset before the load, so the request asks for the following page without
     * resetting.
     */
    protected void loadNextPage() {
        ++pageOffset;
        loadMessages(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The session must be set here, before onCreateView reads the gym info from it.
        session = getFMAApplication().getCredentialsManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_notifications, container, false);

        // Use the contact title as the screen title
        Contact myGym = null;
        // Uses the gym contact's title for the activity title; if there is no session, gym info or
        // contact, the title is left as it is.
        if (session != null && session.getGymInfo() != null) {
            myGym = session.getGymInfo().getContact();
        }
        if (myGym != null && getActivity() != null) {
            getActivity().setTitle(myGym.getTitle());
        }

        setupListView(root);

        TextView emptyText = root.findViewById(android.R.id.empty);
        Drawable errorIcon = ContextExtensionsKt.tintDrawable(root.getContext(),
                ContextCompat.getColor(root.getContext(), R.color.menuPrimaryText),
                R.drawable.ic_error);
        // The empty-state text gets the error icon above it, tinted with the primary text colour.
        emptyText.setCompoundDrawablesWithIntrinsicBounds(null, errorIcon, null, null);

        return root;
    }

    @Override
    public void onListItemClick(@NonNull ListView listView, @NonNull View view, int position, long id) {
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancels an in-flight message request, so its callback does not update a list that is
        // about to be cleared.
        if (messageRequest != null) {
            messageRequest.cancel();
            messageRequest = null;
        }
        swipeRefreshLayout.setRefreshing(false);
        getDialogHelper().hideLoading();

        // Clearing the list and the paging state here lets onResume start again from page 0.
        setListAdapter(null);
        pageOffset = 0;
        totalCount = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from scratch on every resume, whether or not earlier data is held.
        loadMessages(true);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ToolbarKt.setupWithNavControllerTopDestinationsAndBackButton(
                (Toolbar) view.findViewById(R.id.appToolbar),
                Navigation.findNavController(view),
                getActivity());
    }
}
