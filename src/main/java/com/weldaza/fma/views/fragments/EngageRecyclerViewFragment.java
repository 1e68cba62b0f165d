/*
 * Base fragment for a swipe-to-refresh RecyclerView list with an optional empty view, paging on
 * scroll and a staleness timestamp. onViewCreated restores the timestamp, wires the views and
 * reattaches any adapter set earlier. updateVisibility then chooses between the list and the empty
 * view. Subclasses supply behaviour by overriding canLoadMore, onLoadMore, onRefresh and
 * onLoadStateChanged, and they report progress through applyLoadState, setRefreshing and
 * setLoadingMore. The scroll listener, setLoadingMore and onPause share the isLoadingMore flag, so
 * only one page load is requested at a time.
 */
package com.weldaza.fma.views.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldaza.fma.views.fragments.adapters.LoadingListener;
import com.weldaza.properrideshop.R;

import app.share.ContextExtensionsKt;

import decoration.ItemSpacingDecoration;

import java.util.concurrent.TimeUnit;

public class EngageRecyclerViewFragment
    extends FMAFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle key that carries lastRefreshTime across recreation.
     */
    private static final String SAVED_STATE_TIMESTAMP =
        "ScheduleMainAbstract.SAVED_STATE_TIMESTAMP";

    /**
     * Five minutes, that is 300000 ms: the age after which needsRefresh reports the data as stale.
     */
    private static final int REFRESH_INTERVAL_MILLIS =
        (int) TimeUnit.MINUTES.toMillis(5);

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View emptyView;
    private boolean isLoaded;
    private RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter;
    /**
     * Wall-clock millis of the last refresh. 0 means never set, and that alone does not count as
     * stale.
     */
    private long lastRefreshTime;
    private boolean isLoadingMore;

    public void addDividerDecoration(@NonNull RecyclerView view) {
        view.addItemDecoration(new ItemSpacingDecoration(getContext()));
    }

    public View getEmptyView() {
        return emptyView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public RecyclerView.Adapter<? extends RecyclerView.ViewHolder> getAdapter() {
        return adapter;
    }

    /**
     * Evaluates as (set and older than the interval) || empty, because && binds tighter than ||.
     * Refreshed 301000 ms ago with 8 items gives true. 200000 ms ago with 8 items gives false.
     * With 0 items or no adapter the result is true whatever the timestamp.
     */
    public boolean needsRefresh() {
        long currentTimeInMillis = System.currentTimeMillis();
        int count = adapter != null
            ? adapter.getItemCount() : 0;

        return lastRefreshTime > 0 && (currentTimeInMillis - lastRefreshTime > REFRESH_INTERVAL_MILLIS)
            || count == 0;
    }

    public boolean isLoadingMore() {
        return isLoadingMore;
    }

    protected boolean canLoadMore() {
        return false;
    }

    @Override
    public void onRefresh() {

    }

    public boolean isRefreshing() {
        return swipeRefreshLayout != null ?
            swipeRefreshLayout.isRefreshing() : false;
    }

    protected void onLoadMore() {
        // To be implemented in sub-classes
    }

    public void forceRefresh() {
        // Set to current time, then subtract so the timestamp is older than the refresh interval.
        updateTimestamp();
        // The timestamp ends up at now − 300001 ms, so the next needsRefresh call returns true.
        lastRefreshTime -= REFRESH_INTERVAL_MILLIS + 1;
    }

    /**
     * While loading or on error the subclass hook decides what to show and visibility is left as
     * it is; only a settled, error-free state recomputes it.
     */
    public void applyLoadState(boolean isLoaded, boolean isLoading, boolean isError) {
        this.isLoaded = isLoaded;

        if (isLoading || isError) {
            onLoadStateChanged(isError);
        } else {
            updateVisibility();
        }
    }

    public void updateTimestamp() {
        lastRefreshTime = System.currentTimeMillis();
    }

    protected void onLoadStateChanged(boolean err) {}

    /**
     * Updates the flag even when there is no view. The adapter hears about the change only if it
     * implements LoadingListener, and the instanceof check also rules out null.
     */
    public void setLoadingMore(final boolean isLoading) {

        isLoadingMore = isLoading;

        final RecyclerView view = getRecyclerView();

        if (view != null) {

            if (view.getAdapter() != null && view.getAdapter() instanceof LoadingListener) {
                ((LoadingListener) view.getAdapter()).onLoadingChanged(isLoading);
            }
        }
    }

    /**
     * Stores the adapter even before the view exists; onViewCreated attaches it later. Visibility
     * is recomputed either way.
     */
    public void setAdapter(final RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {

        this.adapter = adapter;

        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }

        updateVisibility();
    }

    public void setRefreshing(boolean isRefreshing) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(isRefreshing);
        }
    }

    /**
     * The empty view is optional. When it is a TextView it gets the tinted error icon above its
     * text.
     */
    protected void setupEmptyView(@NonNull View rootView) {
        emptyView = rootView.findViewById(android.R.id.empty);

        if (emptyView != null) {

            if (emptyView instanceof TextView) {
                final Drawable drawable = ContextExtensionsKt.tintDrawable(rootView.getContext(),
                    ContextCompat.getColor(rootView.getContext(), R.color.menuPrimaryText),
                            R.drawable.ic_error);

                ((TextView) emptyView).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }

            // Starts hidden; only updateVisibility makes it visible.
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * android.R.id.list must exist in rootView, because it is used without a null check. The swipe
     * container is optional.
     */
    public void setupRecyclerView(@NonNull View rootView) {
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_container);

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeResources(
                    R.color.primaryAction,
                    R.color.navigationBarBackground,
                    R.color.neutralAction,
                    R.color.contactAction);
            swipeRefreshLayout.setOnRefreshListener(this);
        }

        recyclerView = rootView.findViewById(android.R.id.list);
        addDividerDecoration(recyclerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                int totalItemCount = 0;
                int lastVisibleItem = 0;

                // No paging is requested while a pull-to-refresh or another page load is in
                // progress.
                if (!isRefreshing() && !isLoadingMore) {

                    // The layout manager must be a LinearLayoutManager, or this cast throws.
                    final LinearLayoutManager lm =
                            (LinearLayoutManager) recyclerView.getLayoutManager();

                    if(lm != null) {
                        totalItemCount = lm.getItemCount();
                        lastVisibleItem = lm.findLastVisibleItemPosition();
                    }

                    // Triggers within three items of the end: with 20 items and the last visible
                    // position 17, 17 + 3 >= 20. With no layout manager both values stay 0, so the
                    // test holds whenever canLoadMore is true.
                    if (canLoadMore() && (lastVisibleItem + 3) >= totalItemCount) {
                        // The flag is set before onLoadMore, so scroll events fired during that
                        // call do not trigger again; setLoadingMore then notifies the adapter.
                        isLoadingMore = true;
                        onLoadMore();
                        setLoadingMore(true);
                    }
                }
            }
        });

        // This runs before setupEmptyView, while emptyView is still null, so hasContent is true
        // here.
        updateVisibility();
    }

    /**
     * The item count is read only when an adapter and a layout manager are both attached. Example:
     * not loaded, empty view present and 0 items hides the list or its swipe container and shows
     * the empty view.
     */
    protected void updateVisibility() {

        int itemCount = 0;

        if (recyclerView != null && recyclerView.getAdapter() != null &&
                recyclerView.getLayoutManager() != null) {
            itemCount = recyclerView.getLayoutManager().getItemCount();
        }

        final boolean hasContent = isLoaded || emptyView == null || itemCount > 0;

        if (swipeRefreshLayout != null) {

            swipeRefreshLayout.setVisibility(hasContent ? View.VISIBLE : View.GONE);

        } else if (recyclerView != null) {

            recyclerView.setVisibility(hasContent ? View.VISIBLE : View.GONE);
        }

        if (emptyView != null) {
            emptyView.setVisibility(hasContent ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Stops the refresh spinner and the paging state and hides the loading dialog, so none stays
     * on screen after the fragment leaves.
     */
    @Override
    public void onPause() {
        super.onPause();
        setRefreshing(false);
        setLoadingMore(false);
        getDialogHelper().hideLoading();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putLong(SAVED_STATE_TIMESTAMP, lastRefreshTime);
        super.onSaveInstanceState(outState);
    }

    /**
     * The timestamp is restored before the views are wired. The adapter is reattached after
     * setupEmptyView, so its updateVisibility call sees the empty view.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            lastRefreshTime = savedInstanceState.getLong(SAVED_STATE_TIMESTAMP);
        }
        setupRecyclerView(view);
        setupEmptyView(view);
        if (adapter != null) {
            setAdapter(adapter);
        }
    }
}
