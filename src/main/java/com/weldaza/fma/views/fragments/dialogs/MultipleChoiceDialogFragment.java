/*
 * Shows a titled list of ChoiceItem rows in a dialog, in single- or multiple-choice mode, and
 * hands the checked rows to a listener when Apply is pressed. newInstance stores the title, items,
 * preselected items and mode in the fragment arguments and keeps the listener in a field.
 * onCreateDialog reads them back, builds the row adapter and pre-checks rows. Row clicks, the
 * select-all checkbox and its row all write to the ListView's checked positions, and
 * getCheckedItems reads those positions back on Apply. The listener is not in the arguments, so
 * onStart dismisses a recreated instance that lacks it.
 */
package com.weldaza.fma.views.fragments.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.weldaza.fma.views.layouts.CheckableRelativeLayout;
import com.weldaza.properrideshop.R;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dialog.DialogBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Dialog that displays a list with multiple selection support.
 */
@Instrumented
public class MultipleChoiceDialogFragment extends DialogFragment implements TraceFieldInterface {

    /**
     * Set through _nr_setTrace by the New Relic instrumentation; nothing else in this class reads
     * it.
     */
    public Trace _nr_trace;

    private ArrayList<ChoiceItem> items;
    private ArrayAdapter<ChoiceItem> adapter;
    /**
     * Defaults to false, so the dialog cannot be cancelled unless setAllowCancel(true) runs before
     * onCreateDialog passes this value to the builder.
     */
    private boolean cancelable = false;
    /**
     * Kept only in memory and not in the arguments bundle, so a fragment recreated by the system
     * has no listener.
     */
    private ItemsSelectedListener<ChoiceItem> listener;
    private ListView itemListView;
    private CheckBox selectAllCheckBox;
    /**
     * Filled from the arguments; when none are given it becomes a copy of every item, so all rows
     * start checked.
     */
    private ArrayList<ChoiceItem> selectedItems;
    /**
     * A ListView choice-mode constant; CHOICE_MODE_SINGLE hides select-all and draws radio rows,
     * and any other value takes the multiple-choice pre-check branch.
     */
    private int choiceMode;

    public interface ChoiceItem {
        String getName();
    }

    public interface ItemsSelectedListener<T> {
        void onItemsSelected(List<T> selectedItems);
    }

    // Receives the New Relic trace for this fragment.
    @Override
    public void _nr_setTrace(Trace trace) {
        _nr_trace = trace;
    }

    /**
     * The raw lists must be Serializable lists of ChoiceItem, because they go into the bundle and
     * are cast back to List in onCreateDialog.
     */
    public static MultipleChoiceDialogFragment newInstance(String title, List items, List selectedItems, int choiceMode,
            ItemsSelectedListener listener) {
        MultipleChoiceDialogFragment dialog = new MultipleChoiceDialogFragment();
        dialog.listener = listener;

        Bundle args = new Bundle();
        args.putString("key_title", title);
        args.putSerializable("key_items", (Serializable) items);
        args.putSerializable("key_selected_items", (Serializable) selectedItems);
        args.putInt("key_choice_mode", choiceMode);

        dialog.setArguments(args);
        return dialog;
    }

    // Used to control whether this dialog can be canceled via the BACK
    // button, touching outside the dialog, etc.
    public void setAllowCancel(boolean allow) {
        cancelable = allow;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogBuilder builder = new DialogBuilder(requireContext(), R.style.MaterialAlertDialog_Rounded);
        Bundle bundle = getArguments();
        String title = "";

        if (bundle != null) {
            List items = (List) bundle.getSerializable("key_items");
            this.items = new ArrayList<>();

            // A missing item list in the arguments becomes an empty list here.
            if (items != null) {
                this.items.addAll(items);
            }

            List selectedItems = (List) bundle.getSerializable("key_selected_items");
            if (selectedItems != null) {
                this.selectedItems = new ArrayList<>(selectedItems);
            }

            choiceMode = bundle.getInt("key_choice_mode");

            if (this.items == null) {
                throw new IllegalArgumentException("A list must be provided");
            }

            // A missing or empty selection means everything is selected; for example, items [A, B,
            // C] with no selection give selectedItems [A, B, C], and every row is checked below.
            if (selectedItems == null || selectedItems.size() == 0) {
                this.selectedItems = new ArrayList<>(this.items);
                Collections.copy(this.selectedItems, this.items);
            }

            title = bundle.getString("key_title");
        }

        builder.setTitle(title);
        builder.setCancelable(cancelable);
        builder.setPositiveButton(R.string.apply, this::onApplyClicked);
        builder.setNegativeButton(R.string.cancel_button, this::onCancelClicked);

        // The parent is passed only for layout parameters; attachToRoot is false because the
        // builder attaches the view through setView.
        View v = getLayoutInflater().inflate(R.layout.dialog_multiple_choice_list, (ViewGroup) getView(), false);
        selectAllCheckBox = v.findViewById(R.id.allStaffCheckbox);
        itemListView = v.findViewById(R.id.staffListView);

        View topDiv = v.findViewById(R.id.topDiv);

        /**
         * Adapter that shows each item as a checkable row.
         */
        adapter = new ArrayAdapter<ChoiceItem>(
                requireActivity(),
                android.R.layout.simple_list_item_multiple_choice,
                items) {

            // Rows are recycled, so the click listener and the position tag are set again on every
            // bind; the click handlers read the position from the tag.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_select_multiple_list_item,
                            parent, false);
                }

                ChoiceItem choiceItem = getItem(position);
                // Names are passed through Html.fromHtml, so markup in getName() is rendered as
                // formatting, not shown as literal text.
                if (choiceItem != null) {
                    ((TextView) convertView.findViewById(R.id.checkbox_text))
                            .setText(Html.fromHtml(choiceItem.getName()));
                }
                convertView.setOnClickListener(this::onItemClicked);
                convertView.setTag(position);

                // In single mode the row is drawn as a radio and its click listener is replaced;
                // the position from getSelectedItemPosition is captured at bind time, and a click
                // on the row with that same position changes nothing.
                if (choiceMode == ListView.CHOICE_MODE_SINGLE) {
                    ((CheckableRelativeLayout) convertView).setRadio();
                    int currentSelectedItem = itemListView.getSelectedItemPosition();
                    convertView.setOnClickListener(v -> restoreRadioSelection(currentSelectedItem, v));
                }

                return convertView;
            }

            // Flips the row's checked state in the ListView. Unchecking any row clears select-all,
            // and checking the last unchecked row sets it: with 3 items and 2 checked, checking
            // the third gives a count of 3, which equals getCount().
            private void onItemClicked(View v) {
                boolean isChecked = ((CheckableRelativeLayout) v).isChecked();
                if (isChecked) {
                    itemListView.setItemChecked((int) v.getTag(), false);
                    selectAllCheckBox.setChecked(false);
                } else {
                    itemListView.setItemChecked((int) v.getTag(), true);

                    int itemsCheckedCount = itemListView.getCheckedItemCount();
                    if (itemsCheckedCount == adapter.getCount()) {
                        selectAllCheckBox.setChecked(true);
                    }
                }
            }

            private void restoreRadioSelection(int currentSelectedItem, View v) {
                if ((int) v.getTag() != currentSelectedItem) {
                    itemListView.setItemChecked((int) v.getTag(), true);
                }
            }
        };

        itemListView.setAdapter(adapter);
        itemListView.setChoiceMode(choiceMode);

        // Single mode hides select-all and its divider and checks each row equal to
        // selectedItems.get(0); any later preselected items are ignored.
        if (choiceMode == ListView.CHOICE_MODE_SINGLE) {
            selectAllCheckBox.setVisibility(View.GONE);
            topDiv.setVisibility(View.GONE);

            for (int i = 0; i < adapter.getCount(); i++) {
                if (items.get(i).equals(selectedItems.get(0))) {
                    itemListView.setItemChecked(i, true);
                }
            }
        } else {
            // Multiple mode checks each row that equals, by equals(), any preselected item, so
            // every row is compared with every selected item.
            for (int i = 0; i < adapter.getCount(); i++) {
                for (int j = 0; j < selectedItems.size(); j++) {
                    if (items.get(i).equals(selectedItems.get(j)))
                        itemListView.setItemChecked(i, true);
                }
            }

            // Only the sizes are compared here; for example, 3 items and 3 selected items mark
            // select-all as checked.
            if (selectedItems.size() == items.size()) {
                selectAllCheckBox.setChecked(true);
            }
        }

        // One listener serves both the checkbox and its surrounding row, so both paths copy the
        // checkbox state to every row.
        View.OnClickListener selectAllClickListener = this::onSelectAllToggled;
        View layout = v.findViewById(R.id.allStaffLayout);
        layout.setOnClickListener(l -> onSelectAllRowClicked(selectAllClickListener, l));
        selectAllCheckBox.setOnClickListener(selectAllClickListener);

        builder.setView(v);

        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Recreated after a configuration change, the dialog has lost its listener and closes
        if (listener == null) {
            dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Called when the "Apply" button is clicked.
     *
     * @param dialog The dialog where the button was clicked.
     * @param which  Which button was clicked.
     */
    private void onApplyClicked(DialogInterface dialog, int which) {
        Toast toast;

        // With at least one checked row, items is replaced by the checked rows, which go to the
        // listener before the dialog is dismissed. With no checked rows, a non-empty list gets a
        // centred toast instead, with the message chosen by the choice mode, and an empty list
        // only dismisses the dialog.
        if (getCheckedItems().size() > 0) {
            items = getCheckedItems();
            if (listener != null) {
                listener.onItemsSelected(items);
            }
            dismiss();
        } else {
            if (items != null && !items.isEmpty()) {
                if (choiceMode == ListView.CHOICE_MODE_MULTIPLE) {
                    toast = Toast.makeText(requireActivity().getApplicationContext(),
                            R.string.please_select_item, Toast.LENGTH_SHORT);
                } else {
                    toast = Toast.makeText(requireActivity().getApplicationContext(),
                            R.string.please_select_item_single, Toast.LENGTH_SHORT);
                }
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                dismiss();
            }
        }
    }

    /**
     * Called when the "Cancel" button is clicked.
     *
     * @param dialog The dialog where the button was clicked.
     * @param which  Which button was clicked.
     */
    private void onCancelClicked(DialogInterface dialog, int which) {
        dismiss();
    }

    /**
     * Handle when the view was clicked.
     *
     * @param v view that was clicked.
     */
    private void onSelectAllToggled(View v) {
        // Reads the checkbox after the click has already toggled it and sets every row to match.
        boolean isChecked = selectAllCheckBox.isChecked();
        if (isChecked) {
            for (int i = 0; i < adapter.getCount(); i++) {
                itemListView.setItemChecked(i, true);
            }
        } else {
            for (int i = 0; i < adapter.getCount(); i++) {
                itemListView.setItemChecked(i, false);
            }
        }
    }

    /**
     * Handles when the select all row was clicked.
     *
     * @param clickListener listener to handle the select all check box clicks.
     * @param v             that was clicked.
     */
    private void onSelectAllRowClicked(View.OnClickListener clickListener, View v) {
        // Flips the checkbox first, so the shared listener sees the new state just as it would
        // after a direct tap on the checkbox.
        selectAllCheckBox.setChecked(!selectAllCheckBox.isChecked());
        clickListener.onClick(v);
    }

    /**
     * Returns all of the items that are currently checked
     *
     * @return the checked items.
     */
    private ArrayList<ChoiceItem> getCheckedItems() {
        ArrayList<ChoiceItem> checkedList = new ArrayList<ChoiceItem>();

        /**
         * This should make a SparseBooleanArray map containing which positions
         * are currently checked whose key is the int corresponding to the
         * position.
         */
        SparseBooleanArray checked = itemListView.getCheckedItemPositions();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (checked.get(i, false) == true) {
                checkedList.add(adapter.getItem(i));
            }
        }
        return checkedList;
    }
}
