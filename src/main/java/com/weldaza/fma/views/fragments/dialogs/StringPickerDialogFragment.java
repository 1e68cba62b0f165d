package com.weldaza.fma.views.fragments.dialogs;

import android.app.Dialog;
import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import com.weldaza.fma.util.DialogHelper;
import com.weldaza.properrideshop.R;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import java.util.List;

/**
 * Dialog that acts as a wrapper for a {@link NumberPicker} when displaying
 * a list of strings and the selected item is the current position.
 */
@Instrumented
public class StringPickerDialogFragment extends DialogFragment implements TraceFieldInterface {

    public interface ValuePickedListener {
        void onValuePicked(NumberPicker picker, String entry, int position);
    }

    public Trace _nr_trace;

    private NumberPicker picker;
    private String[] values;

    private ValuePickedListener listener;

    // Receives the New Relic trace for this fragment.
    @Override
    public void _nr_setTrace(Trace trace) {
        _nr_trace = trace;
    }

    /**
     * Only the neutral (OK) button reports a value. The picker range is 0 to values.length - 1, so
     * the picker value is also a valid index into values.
     */
    private void onNeutralClicked(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEUTRAL && listener != null) {
            int position = picker.getValue();
            listener.onValuePicked(picker, values[position], position);
        }
    }

    /**
     * Creates a new instance of {@link StringPickerDialogFragment} with the
     * appropriate arguments. Will need to call
     * {@link DialogFragment#show(FragmentManager, String)} immediately
     * afterwards for the dialog to be displayed.
     *
     * @param title        The string resource Id for the title.
     * @param values       The values contained in the picker.
     * @param selectedItem The currently selected value.
     * @param listener     The callback object to notify when a value is selected.
     * @return The {@link StringPickerDialogFragment} instance that has been
     * setup.
     */
    public static StringPickerDialogFragment newInstance(int title,
                                                         List<String> values,
                                                         String selectedItem,
                                                         ValuePickedListener listener) {
        // The listener is held on this instance, not in the arguments.
        StringPickerDialogFragment dialog = new StringPickerDialogFragment();
        Bundle bundle = new Bundle();
        dialog.listener = listener;

        bundle.putInt("title", title);
        // A String array is Serializable, so the list is stored as an array.
        bundle.putSerializable("items", values.toArray(new String[values.size()]));
        int selectedItemIndex = 0;

        if (selectedItem != null) {
            // A selection not found in the list (indexOf returns -1) falls back to position 0, as
            // does a null selection.
            selectedItemIndex = Math.max(values.indexOf(selectedItem), 0);
        }

        bundle.putInt("selectedItemPosition", selectedItemIndex);

        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder;

        Bundle bundle = getArguments();
        int selectedItemIndex = 0;
        int title = 0;

        if (bundle != null) {
            values = (String[]) bundle.getSerializable("items");
            selectedItemIndex = bundle.getInt("selectedItemPosition");
            title = bundle.getInt("title");
        }

        builder = DialogHelper.createBuilder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.single_week_picker, (ViewGroup) getView(), false);
        picker = (NumberPicker) view.findViewById(R.id.wheel);
        picker.setMinValue(0);
        // Each picker value maps to its array index; for example, three strings give the range
        // 0..2.
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(selectedItemIndex);
        // A title of 0 means none was given, since resource ids are non-zero, so no title is set.
        if (title != 0) {
            builder.setTitle(title);
        }
        builder.setNeutralButton(android.R.string.ok, this::onNeutralClicked);
        builder.setView(view);

        return builder.create();
    }

    /**
     * A listener passed to newInstance wins. Otherwise the parent fragment is tried, then the host
     * activity. This covers instances created without going through newInstance, such as when the
     * system recreates the fragment.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (listener == null) {
            if (getParentFragment() instanceof ValuePickedListener) {
                listener = (ValuePickedListener) getParentFragment();
            } else if (context instanceof ValuePickedListener) {
                listener = (ValuePickedListener) context;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
