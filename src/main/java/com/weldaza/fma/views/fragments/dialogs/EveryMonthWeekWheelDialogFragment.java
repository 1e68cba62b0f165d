package com.weldaza.fma.views.fragments.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.weldaza.fma.util.DialogHelper;
import com.weldaza.properrideshop.R;

import java.util.Arrays;

/**
 * Dialog with two wheels picking how often a reservation repeats: an amount ({@code R.array.every_amount})
 * and a period ({@code R.array.every_types}), e.g. every 2 week(s).
 */
public class EveryMonthWeekWheelDialogFragment extends DialogFragment {

    public interface OnWheelSelectedListener {
        void onWheelSelected(String everyType, String everyAmount);
    }

    private NumberPicker amountWheel;
    private NumberPicker typeWheel;
    private String[] amounts;
    private String[] types;

    private OnWheelSelectedListener listener;

    /**
     * @param title       The string resource id of the title.
     * @param everyAmount The amount selected first; the first one when it is not in the list.
     * @param everyType   The period selected first; the first one when it is not in the list.
     * @param listener    Notified with the picked period and amount.
     */
    public static EveryMonthWeekWheelDialogFragment newInstance(@StringRes int title, String everyAmount, String everyType,
                                                                OnWheelSelectedListener listener) {
        EveryMonthWeekWheelDialogFragment dialog = new EveryMonthWeekWheelDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("title", title);
        bundle.putString("everyAmount", everyAmount);
        bundle.putString("everyType", everyType);
        dialog.setArguments(bundle);
        dialog.listener = listener;
        return dialog;
    }

    public void setListener(OnWheelSelectedListener listener) {
        this.listener = listener;
    }

    private void onPositiveClicked(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onWheelSelected(types[typeWheel.getValue()], amounts[amountWheel.getValue()]);
        }
    }

    private static void setUpWheel(NumberPicker wheel, String[] values, String selected) {
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(Math.max(Arrays.asList(values).indexOf(selected), 0));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = requireArguments();
        amounts = getResources().getStringArray(R.array.every_amount);
        types = getResources().getStringArray(R.array.every_types);

        View view = getLayoutInflater().inflate(R.layout.every_month_week_picker, (ViewGroup) getView(), false);
        amountWheel = view.findViewById(R.id.every_amount_wheel);
        typeWheel = view.findViewById(R.id.every_type_wheel);
        setUpWheel(amountWheel, amounts, bundle.getString("everyAmount"));
        setUpWheel(typeWheel, types, bundle.getString("everyType"));

        AlertDialog.Builder builder = DialogHelper.createBuilder(getActivity());
        int title = bundle.getInt("title");
        if (title != 0) {
            builder.setTitle(title);
        }
        builder.setView(view);
        builder.setPositiveButton(android.R.string.ok, this::onPositiveClicked);
        builder.setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }
}
