/*
 * Shows a multi-choice alert over strings passed in the fragment arguments, and on OK hands the
 * listener copies of the items and their checked flags, while Cancel only closes. The checked
 * flags live in a single array that the row callback writes into and onSaveInstanceState stores,
 * so a recreated dialog restores the user's ticks instead of the initial selection. The listener
 * is held in a field, not in the arguments, so after recreation it stays null until setListener is
 * called again.
 */
package com.weldaza.fma.views.fragments.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.weldaza.fma.util.DialogHelper;

/**
 * Dialog listing strings with a check box each; OK reports every item with whether it is checked.
 */
public class MultipleStringItemsFragmentDialog extends DialogFragment {

    public interface OnItemsSelectedListener {
        void onItemsSelected(String[] items, boolean[] selected);
    }

    private static final String KEY_CHECKED = "checked";

    private String[] items;
    /**
     * Parallel to items with the same length, so index which of a row is also its flag.
     */
    private boolean[] checked;

    private OnItemsSelectedListener listener;

    /**
     * @param title    The string resource id of the title.
     * @param items    The items to list.
     * @param selected Which items are checked first; null checks none.
     * @param listener Notified with the items and their checked state.
     */
    public static MultipleStringItemsFragmentDialog newInstance(@StringRes int title, String[] items, boolean[] selected,
                                                                OnItemsSelectedListener listener) {
        MultipleStringItemsFragmentDialog dialog = new MultipleStringItemsFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("title", title);
        bundle.putStringArray("items", items);
        bundle.putBooleanArray("selected", selected);
        dialog.setArguments(bundle);
        dialog.listener = listener;
        return dialog;
    }

    public void setListener(OnItemsSelectedListener listener) {
        this.listener = listener;
    }

    private void onPositiveClicked(DialogInterface dialog, int which) {
        if (listener != null) {
            // Sends clones, so the listener cannot change the arrays the open dialog keeps writing
            // to.
            listener.onItemsSelected(items.clone(), checked.clone());
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = requireArguments();
        String[] givenItems = bundle.getStringArray("items");
        // Missing items give a dialog with no rows, and OK then reports two empty arrays.
        items = givenItems != null ? givenItems : new String[0];

        // After recreation the saved flags win over the selection given to newInstance.
        boolean[] initial = savedInstanceState != null
                ? savedInstanceState.getBooleanArray(KEY_CHECKED)
                : bundle.getBooleanArray("selected");
        checked = new boolean[items.length];
        if (initial != null) {
            // The copy trims or pads to the item count: with 3 items, a 5-flag selection keeps its
            // first 3, and a 2-flag selection leaves the third unchecked.
            System.arraycopy(initial, 0, checked, 0, Math.min(initial.length, checked.length));
        }

        AlertDialog.Builder builder = DialogHelper.createBuilder(getActivity());
        // getInt returns 0 for a missing key, so 0 means the dialog has no title.
        int title = bundle.getInt("title");
        if (title != 0) {
            builder.setTitle(title);
        }
        builder.setMultiChoiceItems(items, checked, (dialog, which, isChecked) -> checked[which] = isChecked);
        builder.setPositiveButton(android.R.string.ok, this::onPositiveClicked);
        builder.setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBooleanArray(KEY_CHECKED, checked);
    }
}
