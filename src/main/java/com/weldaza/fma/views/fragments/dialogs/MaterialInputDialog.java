/*
 * Shows a MaterialDialog whose custom view is a single EditText, with an optional hint and input
 * type. The hint comes from a string or a string resource; applyHint resolves it into text once
 * the view exists, so only the text is saved along with the input type, and onRestoreState reads
 * both back. getText and setText act on the EditText only after the view is created.
 */
package com.weldaza.fma.views.fragments.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.weldaza.properrideshop.R;
import com.mindbodyonline.android.views.fragment.dialog.MaterialDialog;

public final class MaterialInputDialog extends MaterialDialog<MaterialInputDialog> {
    /**
     * Bundle keys built from the base class TAG so they are kept apart from other entries.
     */
    private static final String hintKey = MaterialDialog.TAG + ".SIS_HINT";
    private static final String inputTypeKey = MaterialDialog.TAG + ".SIS_INPUT_TYPE";

    private EditText inputView;
    @StringRes
    private int hintResId;
    @Nullable
    private String hint;
    private int inputType;

    /**
     * An explicit hint string wins over a resource id; with neither, the null or empty hint is
     * applied as is. The result is stored back in hint, so onSaveInstanceState saves the text
     * rather than the id and the restored text wins next time.
     */
    private void applyHint() {
        final String hintText;
        if (!TextUtils.isEmpty(this.hint)) {
            // Hint String
            hintText = this.hint;
        } else if (this.hintResId != 0) {
            // Hint String Resource
            hintText = getString(this.hintResId);
        } else {
            // Empty or null
            hintText = this.hint;
        }
        this.inputView.setHint(hintText);
        this.hint = hintText;
    }

    @Override
    protected void onRestoreState(@Nullable Bundle savedInstanceState) {
        // Without a bundle the fields keep the values given through the setters.
        if (savedInstanceState != null) {
            super.onRestoreState(savedInstanceState);
            this.hint = savedInstanceState.getString(MaterialInputDialog.hintKey);
            this.inputType = savedInstanceState.getInt(MaterialInputDialog.inputTypeKey);
        }
    }

    @Nullable
    public String getText() {
        // Returns null until the view exists.
        return this.inputView != null ? this.inputView.getText().toString() : null;
    }

    public MaterialInputDialog setHintResId(@StringRes int hintResId) {
        this.hintResId = hintResId;
        return this;
    }

    public MaterialInputDialog setInputType(int inputType) {
        this.inputType = inputType;
        return this;
    }

    public void setText(String text) {
        // Ignored before the view is created.
        if (this.inputView != null) {
            this.inputView.setText(text);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(MaterialInputDialog.hintKey, this.hint);
        outState.putInt(MaterialInputDialog.inputTypeKey, this.inputType);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The layout is set before super.onViewCreated so the base class can use it; customView is
        // then cast, so the layout's root view must be an EditText.
        setCustomLayout(R.layout.dialog_material_input);
        super.onViewCreated(view, savedInstanceState);
        this.inputView = (EditText) this.customView;
        applyHint();
        // Set the view properties
        if (this.inputType != 0) {
            // Zero leaves the input type given by the layout.
            this.inputView.setInputType(this.inputType);
        }
        if (this.dialogState == 0) {
            // Focus on the user's text
            this.inputView.requestFocus();
            // Show the keyboard
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }
}
