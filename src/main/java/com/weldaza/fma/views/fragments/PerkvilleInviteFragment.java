/*
 * Sends a referral invite to an email address typed by the user. onCreate takes, from the
 * navigation arguments, the first perk that passes the refer-a-friend filter, and onCreateView
 * uses its points to word the prompt text. The send button stays disabled until the field has
 * text. A click hides the keyboard, cancels any earlier request and sends an InviteRequest. The
 * response either shows a success dialog that pops the back stack or shows an error, and onDestroy
 * cancels any request still pending.
 */
package com.weldaza.fma.views.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.android.volley.VolleyError;
import com.weldaza.fma.core.data.remote.model.Gym;
import com.weldaza.fma.model.PKVErrorCode;
import com.weldaza.fma.model.PKVGenericResponse;
import com.weldaza.fma.model.Perk;
import com.weldaza.fma.model.filters.PerkFilters;
import com.weldaza.fma.util.ButtonTintUtil;
import com.weldaza.properrideshop.R;

import app.enrollment.CredentialsManager;
import invites.InviteRequest;

public class PerkvilleInviteFragment extends PerkvilleFragment {

    private EditText emailField;
    private Button sendButton;
    /**
     * The first refer-a-friend perk from the arguments, or null when there are no arguments or no
     * match.
     */
    private Perk referralPerk;
    /**
     * The latest invite request; a new send cancels it first, and onDestroy cancels it.
     */
    private InviteRequest inviteRequest;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Reset on each creation, so a recreated fragment does not keep an older perk.
        referralPerk = null;
        if (args != null) {
            PerkvilleInviteFragmentArgs fragmentArgs = PerkvilleInviteFragmentArgs.fromBundle(args);
            for (Perk p : fragmentArgs.getPerks()) {
                if (PerkFilters.filterByTitleReferAFriend(p)) {
                    referralPerk = p;
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        if (inviteRequest != null) {
            inviteRequest.cancel();
            inviteRequest = null;
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_perkville_invite, container, false);
        emailField = root.findViewById(R.id.invite_email);
        TextView pointsToEarn = root.findViewById(R.id.pkv_points_to_earn);
        int buttonColor = ContextCompat.getColor(root.getContext(), R.color.successAction);

        sendButton = root.findViewById(R.id.send_email);
        ButtonTintUtil.tint(sendButton, buttonColor);
        sendButton.setOnClickListener(this::onSendButtonClick);
        // Starts disabled; the text watcher turns it on once the field has any text.
        sendButton.setEnabled(false);

        Drawable leftDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_email_24);
        if (leftDrawable != null) {
            // The email icon uses the field's text colours, so it follows the field's states.
            leftDrawable.setTintList(emailField.getTextColors());
            emailField.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        }

        // Enable/Disable send button depending on whether there is text in the email field
        emailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables sending; the address format is not checked here.
                sendButton.setEnabled(s != null && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        Gym gym = getFMAApplication().getGym();
        // With no gym the prompt uses an empty gym name.
        String gymName = gym != null ? gym.getName() : "";

        // The prompt shows the perk's points when a referral perk was found; otherwise it uses the
        // default wording without points.
        if (referralPerk != null) {
            pointsToEarn.setText(getString(R.string.pkv_invite_you_earn,
                    String.valueOf(referralPerk.getPoints()), gymName));

        } else {
            pointsToEarn.setText(getString(R.string.pkv_invite_you_earn_default, gymName));
        }

        return root;
    }

    /**
     * Matches the dialog click-listener signature and ignores both arguments; it returns to the
     * previous screen.
     */
    private void navigateBack(DialogInterface dialog, int which) {
        NavController controller = FragmentKt.findNavController(this);
        controller.popBackStack();
    }

    /**
     * Handles four cases: a null response gives the server-data error, success gives a dialog that
     * navigates back, failure with errors shows the first error's message, and anything else shows
     * the generic failure text.
     */
    private void onInviteResponse(PKVGenericResponse response) {

        if (response != null) {

            getDialogHelper().hideLoading();

            if (response.isSuccess()) {

                getDialogHelper().showMessageDialog(
                        getString(R.string.pkv_invite_success), this::navigateBack);

            } else if (response.isFailure() &&
                    response.getErrors() != null && response.getErrors().size() > 0) {

                // If API returned errors, show the server error message
                PKVErrorCode errorCode = response.getErrors().get(0);
                // Only the first error in the list is shown.
                getDialogHelper().showError(
                        new Throwable(errorCode.getMessage()));

            } else {
                // Server didn't return any result or error
                getDialogHelper().showError(
                        new Throwable(getString(R.string.pkv_invite_failed)));
            }

        } else {
            // No response was received from the server
            getDialogHelper().hideLoading();
            getDialogHelper().showError(
                    new Throwable(getString(R.string.server_data_error)));
        }
    }

    private void onInviteError(VolleyError error) {
        getDialogHelper().hideLoading();
        getDialogHelper().showError(error);
    }

    private void sendInvite() {
        if (getActivity() != null) {
            InputMethodManager manager = (InputMethodManager) getActivity()
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(emailField.getWindowToken(), 0);
            }
        }

        // Cancels an earlier request, so its callback does not also fire for this send.
        if (inviteRequest != null) {
            inviteRequest.cancel();
        }

        String emailTo = emailField.getText().toString();
        String mySession = CredentialsManager.getInstance(getContext()).getSessionToken();
        String gymLogin = getDataService().getGymLogin("");

        // The loading dialog is shown before the request; every response and error path hides it.
        getDialogHelper().showLoading();
        inviteRequest = new InviteRequest(mySession, gymLogin, emailTo,
                this::onInviteResponse, this::onInviteError);
        inviteRequest.execute();
    }

    private void handleSendClick(Button clickedButton) {

        int id = clickedButton.getId();

        // Only the send button's id triggers a send.
        if (id == R.id.send_email) {
            sendInvite();
        }
    }

    private void onSendButtonClick(View view) {
        Button clickedButton = (Button) view;
        handleSendClick(clickedButton);
    }
}
