// Stands in for Mindbody's Android views library (com.mindbodyonline.android.views), written from this app's callers.
package com.mindbodyonline.android.views.fragment.dialog;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment with an optional title around a custom content view, given either as a view
 * ({@link #setCustomView}) or as a layout ({@link #setCustomLayout}).
 *
 * @param <T> the concrete dialog, returned by the setters for chaining
 */
public abstract class MaterialDialog<T extends MaterialDialog<T>> extends DialogFragment {

    public static final String TAG = "MaterialDialog";

    private static final String TITLE_KEY = TAG + ".SIS_TITLE";
    private static final String STATE_KEY = TAG + ".SIS_STATE";

    /** 0 the first time the dialog is shown, 1 once it was restored from a saved state. */
    protected int dialogState = 0;

    @Nullable
    protected View customView;

    @LayoutRes
    private int customLayout;

    @Nullable
    private CharSequence title;

    private FrameLayout contentContainer;

    @SuppressWarnings("unchecked")
    public T setTitle(@Nullable CharSequence title) {
        this.title = title;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setCustomView(@Nullable View view) {
        this.customView = view;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setCustomLayout(@LayoutRes int layout) {
        this.customLayout = layout;
        return (T) this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onRestoreState(savedInstanceState);
    }

    /** Reads back what {@link #onSaveInstanceState} stored. */
    protected void onRestoreState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.title = savedInstanceState.getCharSequence(TITLE_KEY);
            this.dialogState = savedInstanceState.getInt(STATE_KEY, 1);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putCharSequence(TITLE_KEY, this.title);
        outState.putInt(STATE_KEY, 1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        root.setPadding(padding, padding, padding, padding / 2);
        if (this.title != null) {
            TextView titleView = new TextView(requireContext());
            titleView.setText(this.title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            titleView.setPadding(0, 0, 0, padding / 2);
            root.addView(titleView);
        }
        this.contentContainer = new FrameLayout(requireContext());
        root.addView(this.contentContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.customView == null && this.customLayout != 0) {
            this.customView = LayoutInflater.from(requireContext()).inflate(this.customLayout, this.contentContainer, false);
        }
        if (this.customView != null && this.contentContainer != null) {
            if (this.customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) this.customView.getParent()).removeView(this.customView);
            }
            this.contentContainer.addView(this.customView);
        }
    }
}
