/*
 * Shows a vertical list of text options inside a MaterialDialog and reports a tap to an
 * OnChoiceListener with the option's index and text. onCreateView builds the option container and
 * hands it to the base class as its custom view before the base view is made; onViewCreated then
 * fills it with one TextView per item, in list order. The items come from setItems or, after
 * recreation, from saved state, so one of the two must supply a list before the view is created.
 */
package com.weldaza.fma.views.fragments.dialogs;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.weldaza.fma.views.widgets.custom.MBLinearLayoutCompat;
import com.weldaza.properrideshop.R;
import com.mindbodyonline.android.views.fragment.dialog.MaterialDialog;
import display.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public final class MaterialChoiceDialog extends MaterialDialog<MaterialChoiceDialog> {
    /**
     * Bundle key under which the items are saved across recreation.
     */
    private static final String KEY_ITEMS = "MaterialChoiceDialog.items";
    /**
     * Holds only the item views, in list order, so a child's index is also its index in items.
     */
    private MBLinearLayoutCompat optionsLayout;
    private List<String> items;
    private OnChoiceListener choiceListener;

    /**
     * Paddings of 16dp at the sides and 8dp above and below are converted to pixels; the text size
     * is read as a pixel dimension, so it is applied with COMPLEX_UNIT_PX to avoid scaling it a
     * second time.
     */
    private View createItemView(String text) {
        int horizontalPadding = DisplayUtils.dpToPx(getResources().getDisplayMetrics(), 16);
        int verticalPadding = DisplayUtils.dpToPx(getResources().getDisplayMetrics(), 8);

        TextView view = new TextView(getContext());

        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getContext().getResources().getDimensionPixelSize(R.dimen.header_font_size));
        view.setGravity(Gravity.CENTER);
        view.setLines(1);
        view.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryAction));
        view.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        view.setLayoutParams(params);
        view.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.white_light_gray_selector));
        return view;
    }

    /**
     * Stores the list as given and returns this for chaining; it must be set before the view is
     * created unless saved state supplies it.
     */
    public MaterialChoiceDialog setItems(List<String> items) {
        this.items = items;
        return this;
    }

    /**
     * The listener is not saved with the state, so after recreation taps do nothing until it is
     * set again.
     */
    public void setChoiceListener(OnChoiceListener choiceListener) {
        this.choiceListener = choiceListener;
    }

    /**
     * The container goes to setCustomView before super.onCreateView so the base class has it when
     * it builds its view; dividers are drawn above the first item, between items and below the
     * last.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        optionsLayout = new MBLinearLayoutCompat(getContext());
        ViewGroup.MarginLayoutParams viewParam = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        viewParam.setMargins(0, DisplayUtils.dpToPx(getResources().getDisplayMetrics(), 8), 0, 0);
        optionsLayout.setOrientation(LinearLayout.VERTICAL);
        optionsLayout.setDividerDrawable(
                ContextCompat.getDrawable(getContext(), R.drawable.list_divider));
        optionsLayout.setShowDividers(LinearLayoutCompat.SHOW_DIVIDER_BEGINNING
                | LinearLayoutCompat.SHOW_DIVIDER_MIDDLE | LinearLayoutCompat.SHOW_DIVIDER_END);
        optionsLayout.setLayoutParams(viewParam);
        super.setCustomView(optionsLayout);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A list set through setItems wins over the saved one.
        if (items == null && savedInstanceState != null) {
            items = savedInstanceState.getStringArrayList(KEY_ITEMS);
        }

        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped view's position in the layout is the item's index in the list.
                int index = optionsLayout.indexOfChild(v);
                if (choiceListener != null) {
                    choiceListener.onChoiceSelected(
                            MaterialChoiceDialog.this,
                            index,
                            items.get(index)
                    );
                }
            }
        };

        // items must be non-null here; with no list set and no saved state this loop throws.
        for (String item : items) {
            View itemView = createItemView(item);
            itemView.setOnClickListener(onClickListener);
            optionsLayout.addView(itemView);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copied into an ArrayList because Bundle stores string lists only as that type; a null
        // list saves nothing.
        if (items != null) {
            outState.putStringArrayList(KEY_ITEMS, new ArrayList<>(items));
        }
    }

    public interface OnChoiceListener {
        void onChoiceSelected(MaterialChoiceDialog dialog, int index, String option);
    }
}
