/*
 * Shows a signing screen: a header, the signer's name, today's date and a signature pad, with a
 * submit menu item that becomes visible once a stroke starts and hides again on clear. The pad
 * reports a stroke start through SignatureStartedCallback, which reaches onSignatureStarted
 * through the static dispatch method. Subclasses supply the submit behaviour and use the getters
 * to reach the pad, hint, layout and menu item. onSignatureStarted and onClearClicked use
 * submitMenuItem, which is set only in onCreateOptionsMenu.
 */
package com.weldaza.fma.views;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity;
import com.weldaza.fma.feature.common.navigation.ToolbarKt;
import com.weldaza.fma.feature.renmelix.presentation.UserIdentityState;
import com.weldaza.fma.feature.renmelix.presentation.UserViewModel;
import com.weldaza.properrideshop.R;
import com.mindbodyonline.android.views.SignatureView;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Lazy;

import org.koin.android.compat.ViewModelCompat;

/**
 * Abstract, so only subclasses are launched.
 */
public abstract class SignatureEntryActivity extends BmaAppCompatActivity {
    private View signHereHint;
    private TextView headerText;
    private TextView userNameText;
    private TextView dateText;
    private View clearButton;
    private SignatureView signatureView;
    private RelativeLayout parentLayout;

    private MenuItem submitMenuItem;

    /**
     * The view model is resolved from the Koin container on first getValue, so every use after
     * that shares one instance.
     */
    private final Lazy<UserViewModel> userViewModel = ViewModelCompat.viewModel(this, UserViewModel.class);

    private void onCancelClicked(View view) {
        finish();
    }

    private void showSignerInfo(UserIdentityState signerUser) {
        // For a related signer, the name line waits for the custodian user and then shows both
        // names. Any other signer shows their own full name at once.
        if (signerUser.isRelated()) {
            userViewModel.getValue().getCustodianUser().observe(this, user -> showUserName(signerUser, user));
        } else {
            userNameText.setText(signerUser.getFullName());
        }
    }

    private void showUserName(UserIdentityState signerUser, UserIdentityState user) {
        userNameText.setText(getString(R.string.signature_user_name, user.getFullName(), signerUser.getFullName()));
    }

    private void onClearClicked(View view) {
        signatureView.clearSignature();
        signHereHint.setVisibility(View.VISIBLE);
        submitMenuItem.setVisible(false);
    }

    private void onSignatureStarted(MotionEvent event) {
        signHereHint.setVisibility(View.GONE);
        submitMenuItem.setVisible(true);
    }

    /**
     * Static entry point so the callback class can call the private handler.
     */
    public static void dispatchSignatureStarted(SignatureEntryActivity activity, MotionEvent event) {
        activity.onSignatureStarted(event);
    }

    public View getSignHereHint() {
        return signHereHint;
    }

    public RelativeLayout getParentLayout() {
        return parentLayout;
    }

    public SignatureView getSignatureView() {
        return signatureView;
    }

    public MenuItem getSubmitMenuItem() {
        return submitMenuItem;
    }

    public void setHeaderText(String text) {
        headerText.setText(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature_entry);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ToolbarKt.setBackNavigationClickListener(mToolbar, this::onCancelClicked);

        // Initialize elements
        signHereHint = findViewById(R.id.signature_view_sign_here_hint);
        headerText = findViewById(R.id.signature_view_header_text);

        userNameText = findViewById(R.id.signature_view_user_name);
        // The observer re-runs showSignerInfo each time the selected user changes.
        userViewModel.getValue().getSelectedUser().observe(this, this::showSignerInfo);

        dateText = findViewById(R.id.signature_view_date);
        // The date uses the default locale's medium style and is fixed when the activity is
        // created.
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
        Date currentDate = new Date();
        dateText.setText(dateFormat.format(currentDate));

        clearButton = findViewById(R.id.signature_view_clear_button);
        signatureView = findViewById(R.id.signature_view_signature);
        parentLayout = findViewById(R.id.signature_parent);

        // Set listeners
        clearButton.setOnClickListener(this::onClearClicked);
        // The pad calls this callback when a stroke begins, which hides the hint and shows submit.
        signatureView.setSignatureStartedCallback(new SignatureStartedCallback(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.one_action_menu, menu);

        submitMenuItem = menu.findItem(R.id.menu_item);
        submitMenuItem.setTitle(getResources().getString(R.string.submit));
        // When the menu is rebuilt, submit is shown only if the pad already holds a signature, so
        // an existing signature keeps submit visible.
        submitMenuItem.setVisible(signatureView != null && signatureView.hasSignature());

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home marks the result as cancelled before finishing. super is still called with the same
        // item.
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
