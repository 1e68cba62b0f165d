/*
 * Holds typed references to every view of the edit-profile screen, so callers can use fields
 * instead of looking up views by ID. `inflate` builds the view tree and passes it to `bind`.
 * `bind` looks up each required child by resource ID in a fixed order, and wraps the four included
 * sub-layouts in their own binding classes. It then passes everything to the private constructor,
 * which stores each reference once in a final field. If any required child is absent, `bind`
 * throws a `NullPointerException` naming the first missing ID, and no binding is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.fma.feature.profile.NoInputAutocompleteTextView;
import com.weldaza.properrideshop.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Exposes a type-safe reference to views in fragment_edit_profile.xml
 */
public final class EditProfileBinding implements ViewBinding {
    /**
     * Backing field for `getRoot()`. `bind` fills it with the same object it stores in
     * `editProfileRoot`, so the two fields always refer to one view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView additionalInfoHeader;

    /**
     * A nested binding, not a `View`. `bind` finds the included view by ID and passes it through
     * `ToolbarBinding.bind`, so the toolbar's own children are reached through this object.
     */
    @NonNull
    public final ToolbarBinding appToolbar;

    @NonNull
    public final TextInputEditText birthdayInput;

    @NonNull
    public final TextInputLayout birthdayLayout;

    /**
     * A `ConstraintLayout` `Group` helper. It is not a container: setting visibility on it applies
     * to the views it references, which are positioned elsewhere in the layout.
     */
    @NonNull
    public final Group callLocationGroup;

    /**
     * Nested binding built from the included view found under `R.id.callLocationLayout`, by the
     * same steps as `appToolbar`.
     */
    @NonNull
    public final CallLocationBinding callLocationLayout;

    @NonNull
    public final View callLocationTopGutter;

    @NonNull
    public final TextInputEditText cellPhoneInput;

    @NonNull
    public final TextInputLayout cellPhoneLayout;

    @NonNull
    public final TextInputEditText cityInput;

    @NonNull
    public final TextInputLayout cityLayout;

    @NonNull
    public final TextView contactInfoHeader;

    @NonNull
    public final AutoCompleteTextView countryInput;

    @NonNull
    public final TextInputLayout countryLayout;

    @NonNull
    public final ImageView editOpenIcon;

    @NonNull
    public final ConstraintLayout editProfileForm;

    /**
     * Not looked up by ID. `bind` casts the root view itself to `ConstraintLayout`, so this is the
     * same instance `getRoot()` returns.
     */
    @NonNull
    public final ConstraintLayout editProfileRoot;

    @NonNull
    public final MaterialCheckBox emailOptInCheckbox;

    @NonNull
    public final TextInputLayout emailOptInLayout;

    @NonNull
    public final TextInputEditText emergencyContactEmailInput;

    @NonNull
    public final TextInputLayout emergencyContactEmailLayout;

    @NonNull
    public final TextView emergencyContactInfoHeader;

    @NonNull
    public final TextInputEditText emergencyContactNameInput;

    @NonNull
    public final TextInputLayout emergencyContactNameLayout;

    @NonNull
    public final TextInputEditText emergencyContactPhoneInput;

    @NonNull
    public final TextInputLayout emergencyContactPhoneLayout;

    @NonNull
    public final TextInputEditText emergencyContactRelationshipInput;

    @NonNull
    public final TextInputLayout emergencyContactRelationshipLayout;

    /**
     * Nested binding for an included sub-layout, created through `EmptyLayoutBinding.bind` on the
     * view found under `R.id.emptyLayout`.
     */
    @NonNull
    public final EmptyLayoutBinding emptyLayout;

    /**
     * A `Flow` virtual-layout helper. It arranges the views it references inside the
     * `ConstraintLayout` and draws nothing itself.
     */
    @NonNull
    public final Flow formFieldsFlow;

    @NonNull
    public final TextView fullName;

    /**
     * Typed as `NoInputAutocompleteTextView` rather than plain `AutoCompleteTextView`, so callers
     * get that class's members without a cast. `referredByInput` uses the same type.
     */
    @NonNull
    public final NoInputAutocompleteTextView genderInput;

    @NonNull
    public final TextInputLayout genderLayout;

    @NonNull
    public final TextInputEditText homePhoneInput;

    @NonNull
    public final TextInputLayout homePhoneLayout;

    @NonNull
    public final MaterialCheckBox liabilityWaiverCheckbox;

    @NonNull
    public final TextInputLayout liabilityWaiverLayout;

    @NonNull
    public final TextView liabilityWaiverMessage;

    /**
     * Nested binding created by `LoadingOverlayBinding.bind` from the view found under
     * `R.id.loadingOverlay`. Its children are reached through this object, not as fields here.
     */
    @NonNull
    public final LoadingOverlayBinding loadingOverlay;

    @NonNull
    public final TextInputEditText middleNameInput;

    @NonNull
    public final TextInputLayout middleNameLayout;

    /**
     * A `ConstraintLayout` `Layer` helper. It spans and can transform the views it references as
     * one unit, rather than holding them as children.
     */
    @NonNull
    public final Layer mindbodyAccountBackground;

    @NonNull
    public final TextView mindbodyAccountEditButton;

    @NonNull
    public final TextView mindbodyAccountHeader;

    /**
     * A `Barrier` helper. Its position follows the farthest edge of the views it references, so
     * constraints attached to it move when those views change size.
     */
    @NonNull
    public final Barrier nameBarrier;

    @NonNull
    public final TextInputEditText postalCodeInput;

    @NonNull
    public final TextInputLayout postalCodeLayout;

    @NonNull
    public final Button privacyPolicyLink;

    @NonNull
    public final NoInputAutocompleteTextView referredByInput;

    @NonNull
    public final TextInputLayout referredByLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final AutoCompleteTextView stateInput;

    @NonNull
    public final TextInputLayout stateLayout;

    @NonNull
    public final TextInputEditText streetAddressInput;

    @NonNull
    public final TextInputLayout streetAddressLayout;

    /**
     * Another `Group` helper; visibility set on it applies to every view it references.
     */
    @NonNull
    public final Group userAccountGroup;

    @NonNull
    public final TextView userEmailAddress;

    @NonNull
    public final TextInputEditText workPhoneInput;

    @NonNull
    public final TextInputLayout workPhoneLayout;

    /**
     * Private, so instances come only from `bind`. Many parameters share a type, for example
     * several `TextInputLayout` and `TextInputEditText` arguments. If two of them were swapped in
     * the call in `bind`, the code would still compile, but it would wire the wrong views to the
     * fields. The argument order there must match this list exactly.
     */
    private EditProfileBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView additionalInfoHeader, @NonNull ToolbarBinding appToolbar,
            @NonNull TextInputEditText birthdayInput, @NonNull TextInputLayout birthdayLayout,
            @NonNull Group callLocationGroup, @NonNull CallLocationBinding callLocationLayout,
            @NonNull View callLocationTopGutter, @NonNull TextInputEditText cellPhoneInput,
            @NonNull TextInputLayout cellPhoneLayout, @NonNull TextInputEditText cityInput,
            @NonNull TextInputLayout cityLayout, @NonNull TextView contactInfoHeader,
            @NonNull AutoCompleteTextView countryInput, @NonNull TextInputLayout countryLayout,
            @NonNull ImageView editOpenIcon, @NonNull ConstraintLayout editProfileForm,
            @NonNull ConstraintLayout editProfileRoot, @NonNull MaterialCheckBox emailOptInCheckbox,
            @NonNull TextInputLayout emailOptInLayout,
            @NonNull TextInputEditText emergencyContactEmailInput,
            @NonNull TextInputLayout emergencyContactEmailLayout,
            @NonNull TextView emergencyContactInfoHeader,
            @NonNull TextInputEditText emergencyContactNameInput,
            @NonNull TextInputLayout emergencyContactNameLayout,
            @NonNull TextInputEditText emergencyContactPhoneInput,
            @NonNull TextInputLayout emergencyContactPhoneLayout,
            @NonNull TextInputEditText emergencyContactRelationshipInput,
            @NonNull TextInputLayout emergencyContactRelationshipLayout,
            @NonNull EmptyLayoutBinding emptyLayout, @NonNull Flow formFieldsFlow,
            @NonNull TextView fullName, @NonNull NoInputAutocompleteTextView genderInput,
            @NonNull TextInputLayout genderLayout, @NonNull TextInputEditText homePhoneInput,
            @NonNull TextInputLayout homePhoneLayout,
            @NonNull MaterialCheckBox liabilityWaiverCheckbox,
            @NonNull TextInputLayout liabilityWaiverLayout,
            @NonNull TextView liabilityWaiverMessage, @NonNull LoadingOverlayBinding loadingOverlay,
            @NonNull TextInputEditText middleNameInput,
            @NonNull TextInputLayout middleNameLayout,
            @NonNull Layer mindbodyAccountBackground,
            @NonNull TextView mindbodyAccountEditButton,
            @NonNull TextView mindbodyAccountHeader, @NonNull Barrier nameBarrier,
            @NonNull TextInputEditText postalCodeInput,
            @NonNull TextInputLayout postalCodeLayout, @NonNull Button privacyPolicyLink,
            @NonNull NoInputAutocompleteTextView referredByInput,
            @NonNull TextInputLayout referredByLayout, @NonNull ScrollView scrollView,
            @NonNull AutoCompleteTextView stateInput, @NonNull TextInputLayout stateLayout,
            @NonNull TextInputEditText streetAddressInput,
            @NonNull TextInputLayout streetAddressLayout, @NonNull Group userAccountGroup,
            @NonNull TextView userEmailAddress, @NonNull TextInputEditText workPhoneInput,
            @NonNull TextInputLayout workPhoneLayout) {
        // Each field is final and set only here, so a binding keeps the same view references for
        // its whole life.
        this.rootView = rootView;
        this.additionalInfoHeader = additionalInfoHeader;
        this.appToolbar = appToolbar;
        this.birthdayInput = birthdayInput;
        this.birthdayLayout = birthdayLayout;
        this.callLocationGroup = callLocationGroup;
        this.callLocationLayout = callLocationLayout;
        this.callLocationTopGutter = callLocationTopGutter;
        this.cellPhoneInput = cellPhoneInput;
        this.cellPhoneLayout = cellPhoneLayout;
        this.cityInput = cityInput;
        this.cityLayout = cityLayout;
        this.contactInfoHeader = contactInfoHeader;
        this.countryInput = countryInput;
        this.countryLayout = countryLayout;
        this.editOpenIcon = editOpenIcon;
        this.editProfileForm = editProfileForm;
        this.editProfileRoot = editProfileRoot;
        this.emailOptInCheckbox = emailOptInCheckbox;
        this.emailOptInLayout = emailOptInLayout;
        this.emergencyContactEmailInput = emergencyContactEmailInput;
        this.emergencyContactEmailLayout = emergencyContactEmailLayout;
        this.emergencyContactInfoHeader = emergencyContactInfoHeader;
        this.emergencyContactNameInput = emergencyContactNameInput;
        this.emergencyContactNameLayout = emergencyContactNameLayout;
        this.emergencyContactPhoneInput = emergencyContactPhoneInput;
        this.emergencyContactPhoneLayout = emergencyContactPhoneLayout;
        this.emergencyContactRelationshipInput = emergencyContactRelationshipInput;
        this.emergencyContactRelationshipLayout = emergencyContactRelationshipLayout;
        this.emptyLayout = emptyLayout;
        this.formFieldsFlow = formFieldsFlow;
        this.fullName = fullName;
        this.genderInput = genderInput;
        this.genderLayout = genderLayout;
        this.homePhoneInput = homePhoneInput;
        this.homePhoneLayout = homePhoneLayout;
        this.liabilityWaiverCheckbox = liabilityWaiverCheckbox;
        this.liabilityWaiverLayout = liabilityWaiverLayout;
        this.liabilityWaiverMessage = liabilityWaiverMessage;
        this.loadingOverlay = loadingOverlay;
        this.middleNameInput = middleNameInput;
        this.middleNameLayout = middleNameLayout;
        this.mindbodyAccountBackground = mindbodyAccountBackground;
        this.mindbodyAccountEditButton = mindbodyAccountEditButton;
        this.mindbodyAccountHeader = mindbodyAccountHeader;
        this.nameBarrier = nameBarrier;
        this.postalCodeInput = postalCodeInput;
        this.postalCodeLayout = postalCodeLayout;
        this.privacyPolicyLink = privacyPolicyLink;
        this.referredByInput = referredByInput;
        this.referredByLayout = referredByLayout;
        this.scrollView = scrollView;
        this.stateInput = stateInput;
        this.stateLayout = stateLayout;
        this.streetAddressInput = streetAddressInput;
        this.streetAddressLayout = streetAddressLayout;
        this.userAccountGroup = userAccountGroup;
        this.userEmailAddress = userEmailAddress;
        this.workPhoneInput = workPhoneInput;
        this.workPhoneLayout = workPhoneLayout;
    }

    /**
     * Implements the `ViewBinding` contract by returning the outermost view. Callers typically
     * hand this to whatever hosts the screen.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Creates a new view tree for this layout and binds it. When `attachToParent` is true,
     * `parent` must be non-null, because `parent.addView` is called on it directly.
     */
    @NonNull
    public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so the inflater returns the layout's own root
        // rather than `parent`. Passing `parent` still lets the inflater build layout params
        // suited to it. Attaching, when asked, happens as a separate step just below.
        View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
        // Adds the root to `parent` only when requested. It is added before binding, so the
        // returned binding's root is already in the parent's hierarchy.
        if (attachToParent) {
            parent.addView(root);
        }
        // All child lookups and any failure for a missing view happen in `bind`, so `inflate` adds
        // no checks of its own.
        return bind(root);
    }

    /**
     * Binds an existing view tree, which must have been inflated from this layout or one with the
     * same IDs and view types. The root itself must be a `ConstraintLayout`, since it is cast to
     * one. No binding is returned unless every required child is found.
     */
    @NonNull
    public static EditProfileBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported below.
        int id;
        // Labelled block used as a single exit for failures. Each `break missingId` skips straight
        // past the block to the error at the end, with `id` still holding the ID that failed. The
        // success path returns from inside the block, so the code after it runs only on failure.
        missingId: {
            // `id` is always set before its lookup; this is what lets the error report name the
            // right view. Lookups run in a fixed order, so if several views are absent only the
            // first is reported. For example, with both `cityInput` and `workPhoneInput` missing,
            // the message names `cityInput`, because it is checked earlier.
            id = R.id.additionalInfoHeader;
            // `findChildViewById` searches `rootView`'s descendants for the ID, and the result is
            // cast to the declared variable type on assignment.
            TextView additionalInfoHeader = ViewBindings.findChildViewById(rootView, id);
            if (additionalInfoHeader == null) {
                break missingId;
            }

            id = R.id.appToolbar;
            // Included sub-layouts are first found as plain `View`s. They are checked for null
            // like any other view before being wrapped in their own binding.
            View appToolbar = ViewBindings.findChildViewById(rootView, id);
            if (appToolbar == null) {
                break missingId;
            }
            // Wraps the found view in its own binding. `ToolbarBinding.bind` performs its own
            // lookups, so a view missing inside the toolbar is reported by that class, not through
            // this block's label.
            ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

            id = R.id.birthdayInput;
            TextInputEditText birthdayInput = ViewBindings.findChildViewById(rootView, id);
            if (birthdayInput == null) {
                break missingId;
            }

            id = R.id.birthdayLayout;
            TextInputLayout birthdayLayout = ViewBindings.findChildViewById(rootView, id);
            if (birthdayLayout == null) {
                break missingId;
            }

            id = R.id.callLocationGroup;
            Group callLocationGroup = ViewBindings.findChildViewById(rootView, id);
            if (callLocationGroup == null) {
                break missingId;
            }

            id = R.id.callLocationLayout;
            View callLocationLayout = ViewBindings.findChildViewById(rootView, id);
            if (callLocationLayout == null) {
                break missingId;
            }
            // Same step as the toolbar: the included view is wrapped once here, and that wrapper
            // is what is stored, not the raw view.
            CallLocationBinding binding_callLocationLayout = CallLocationBinding.bind(callLocationLayout);

            id = R.id.callLocationTopGutter;
            View callLocationTopGutter = ViewBindings.findChildViewById(rootView, id);
            if (callLocationTopGutter == null) {
                break missingId;
            }

            id = R.id.cellPhoneInput;
            TextInputEditText cellPhoneInput = ViewBindings.findChildViewById(rootView, id);
            if (cellPhoneInput == null) {
                break missingId;
            }

            id = R.id.cellPhoneLayout;
            TextInputLayout cellPhoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (cellPhoneLayout == null) {
                break missingId;
            }

            id = R.id.cityInput;
            TextInputEditText cityInput = ViewBindings.findChildViewById(rootView, id);
            if (cityInput == null) {
                break missingId;
            }

            id = R.id.cityLayout;
            TextInputLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
            if (cityLayout == null) {
                break missingId;
            }

            id = R.id.contactInfoHeader;
            TextView contactInfoHeader = ViewBindings.findChildViewById(rootView, id);
            if (contactInfoHeader == null) {
                break missingId;
            }

            id = R.id.countryInput;
            AutoCompleteTextView countryInput = ViewBindings.findChildViewById(rootView, id);
            if (countryInput == null) {
                break missingId;
            }

            id = R.id.countryLayout;
            TextInputLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
            if (countryLayout == null) {
                break missingId;
            }

            id = R.id.editOpenIcon;
            ImageView editOpenIcon = ViewBindings.findChildViewById(rootView, id);
            if (editOpenIcon == null) {
                break missingId;
            }

            id = R.id.editProfileForm;
            ConstraintLayout editProfileForm = ViewBindings.findChildViewById(rootView, id);
            if (editProfileForm == null) {
                break missingId;
            }

            // Needs no lookup or null check, since `rootView` is the root itself. The cast means a
            // root that is not a `ConstraintLayout` fails with a cast error here, not with the
            // missing-view message. No `id` is set for this view, so it can never appear in that
            // message.
            ConstraintLayout editProfileRoot = (ConstraintLayout) rootView;

            id = R.id.emailOptInCheckbox;
            MaterialCheckBox emailOptInCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (emailOptInCheckbox == null) {
                break missingId;
            }

            id = R.id.emailOptInLayout;
            TextInputLayout emailOptInLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailOptInLayout == null) {
                break missingId;
            }

            id = R.id.emergencyContactEmailInput;
            TextInputEditText emergencyContactEmailInput = ViewBindings.findChildViewById(rootView, id);
            if (emergencyContactEmailInput == null) {
                break missingId;
            }

            id = R.id.emergencyContactEmailLayout;
            TextInputLayout emergencyContactEmailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emergencyContactEmailLayout == null) {
                break missingId;
            }

            id = R.id.emergencyContactInfoHeader;
            TextView emergencyContactInfoHeader = ViewBindings.findChildViewById(rootView, id);
            if (emergencyContactInfoHeader == null) {
                break missingId;
            }

            id = R.id.emergencyContactNameInput;
            TextInputEditText emergencyContactNameInput = ViewBindings.findChildViewById(rootView, id);
            if (emergencyContactNameInput == null) {
                break missingId;
            }

            id = R.id.emergencyContactNameLayout;
            TextInputLayout emergencyContactNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (emergencyContactNameLayout == null) {
                break missingId;
            }

            id = R.id.emergencyContactPhoneInput;
            TextInputEditText emergencyContactPhoneInput = ViewBindings.findChildViewById(rootView, id);
            if (emergencyContactPhoneInput == null) {
                break missingId;
            }

            id = R.id.emergencyContactPhoneLayout;
            TextInputLayout emergencyContactPhoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (emergencyContactPhoneLayout == null) {
                break missingId;
            }

            id = R.id.emergencyContactRelationshipInput;
            TextInputEditText emergencyContactRelationshipInput = ViewBindings.findChildViewById(rootView, id);
            if (emergencyContactRelationshipInput == null) {
                break missingId;
            }

            id = R.id.emergencyContactRelationshipLayout;
            TextInputLayout emergencyContactRelationshipLayout = ViewBindings.findChildViewById(rootView, id);
            if (emergencyContactRelationshipLayout == null) {
                break missingId;
            }

            id = R.id.emptyLayout;
            View emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            // Builds the nested binding for `emptyLayout` right after its null check, so
            // `EmptyLayoutBinding.bind` never receives null.
            EmptyLayoutBinding binding_emptyLayout = EmptyLayoutBinding.bind(emptyLayout);

            id = R.id.formFieldsFlow;
            Flow formFieldsFlow = ViewBindings.findChildViewById(rootView, id);
            if (formFieldsFlow == null) {
                break missingId;
            }

            id = R.id.fullName;
            TextView fullName = ViewBindings.findChildViewById(rootView, id);
            if (fullName == null) {
                break missingId;
            }

            id = R.id.genderInput;
            NoInputAutocompleteTextView genderInput = ViewBindings.findChildViewById(rootView, id);
            if (genderInput == null) {
                break missingId;
            }

            id = R.id.genderLayout;
            TextInputLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
            if (genderLayout == null) {
                break missingId;
            }

            id = R.id.homePhoneInput;
            TextInputEditText homePhoneInput = ViewBindings.findChildViewById(rootView, id);
            if (homePhoneInput == null) {
                break missingId;
            }

            id = R.id.homePhoneLayout;
            TextInputLayout homePhoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (homePhoneLayout == null) {
                break missingId;
            }

            id = R.id.liabilityWaiverCheckbox;
            MaterialCheckBox liabilityWaiverCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (liabilityWaiverCheckbox == null) {
                break missingId;
            }

            id = R.id.liabilityWaiverLayout;
            TextInputLayout liabilityWaiverLayout = ViewBindings.findChildViewById(rootView, id);
            if (liabilityWaiverLayout == null) {
                break missingId;
            }

            id = R.id.liabilityWaiverMessage;
            TextView liabilityWaiverMessage = ViewBindings.findChildViewById(rootView, id);
            if (liabilityWaiverMessage == null) {
                break missingId;
            }

            id = R.id.loadingOverlay;
            View loadingOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingOverlay == null) {
                break missingId;
            }
            // Same pattern for the loading overlay: it is wrapped only after the view is confirmed
            // present.
            LoadingOverlayBinding binding_loadingOverlay = LoadingOverlayBinding.bind(loadingOverlay);

            id = R.id.middleNameInput;
            TextInputEditText middleNameInput = ViewBindings.findChildViewById(rootView, id);
            if (middleNameInput == null) {
                break missingId;
            }

            id = R.id.middleNameLayout;
            TextInputLayout middleNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (middleNameLayout == null) {
                break missingId;
            }

            id = R.id.mindbodyAccountBackground;
            Layer mindbodyAccountBackground = ViewBindings.findChildViewById(rootView, id);
            if (mindbodyAccountBackground == null) {
                break missingId;
            }

            id = R.id.mindbodyAccountEditButton;
            TextView mindbodyAccountEditButton = ViewBindings.findChildViewById(rootView, id);
            if (mindbodyAccountEditButton == null) {
                break missingId;
            }

            id = R.id.mindbodyAccountHeader;
            TextView mindbodyAccountHeader = ViewBindings.findChildViewById(rootView, id);
            if (mindbodyAccountHeader == null) {
                break missingId;
            }

            id = R.id.nameBarrier;
            Barrier nameBarrier = ViewBindings.findChildViewById(rootView, id);
            if (nameBarrier == null) {
                break missingId;
            }

            id = R.id.postalCodeInput;
            TextInputEditText postalCodeInput = ViewBindings.findChildViewById(rootView, id);
            if (postalCodeInput == null) {
                break missingId;
            }

            id = R.id.postalCodeLayout;
            TextInputLayout postalCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (postalCodeLayout == null) {
                break missingId;
            }

            id = R.id.privacyPolicyLink;
            Button privacyPolicyLink = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicyLink == null) {
                break missingId;
            }

            id = R.id.referredByInput;
            NoInputAutocompleteTextView referredByInput = ViewBindings.findChildViewById(rootView, id);
            if (referredByInput == null) {
                break missingId;
            }

            id = R.id.referredByLayout;
            TextInputLayout referredByLayout = ViewBindings.findChildViewById(rootView, id);
            if (referredByLayout == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.stateInput;
            AutoCompleteTextView stateInput = ViewBindings.findChildViewById(rootView, id);
            if (stateInput == null) {
                break missingId;
            }

            id = R.id.stateLayout;
            TextInputLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }

            id = R.id.streetAddressInput;
            TextInputEditText streetAddressInput = ViewBindings.findChildViewById(rootView, id);
            if (streetAddressInput == null) {
                break missingId;
            }

            id = R.id.streetAddressLayout;
            TextInputLayout streetAddressLayout = ViewBindings.findChildViewById(rootView, id);
            if (streetAddressLayout == null) {
                break missingId;
            }

            id = R.id.userAccountGroup;
            Group userAccountGroup = ViewBindings.findChildViewById(rootView, id);
            if (userAccountGroup == null) {
                break missingId;
            }

            id = R.id.userEmailAddress;
            TextView userEmailAddress = ViewBindings.findChildViewById(rootView, id);
            if (userEmailAddress == null) {
                break missingId;
            }

            id = R.id.workPhoneInput;
            TextInputEditText workPhoneInput = ViewBindings.findChildViewById(rootView, id);
            if (workPhoneInput == null) {
                break missingId;
            }

            id = R.id.workPhoneLayout;
            TextInputLayout workPhoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (workPhoneLayout == null) {
                break missingId;
            }

            // Reached only when every lookup has succeeded. `rootView` is cast again to supply the
            // `rootView` field, while `editProfileRoot` carries the earlier cast of the same
            // object. Nested bindings are passed in place of their raw views.
            return new EditProfileBinding((ConstraintLayout) rootView, additionalInfoHeader,
                    binding_appToolbar, birthdayInput, birthdayLayout, callLocationGroup,
                    binding_callLocationLayout, callLocationTopGutter, cellPhoneInput,
                    cellPhoneLayout, cityInput, cityLayout, contactInfoHeader, countryInput,
                    countryLayout, editOpenIcon, editProfileForm, editProfileRoot, emailOptInCheckbox,
                    emailOptInLayout, emergencyContactEmailInput, emergencyContactEmailLayout,
                    emergencyContactInfoHeader, emergencyContactNameInput,
                    emergencyContactNameLayout, emergencyContactPhoneInput,
                    emergencyContactPhoneLayout, emergencyContactRelationshipInput,
                    emergencyContactRelationshipLayout, binding_emptyLayout, formFieldsFlow, fullName,
                    genderInput, genderLayout, homePhoneInput, homePhoneLayout,
                    liabilityWaiverCheckbox, liabilityWaiverLayout, liabilityWaiverMessage,
                    binding_loadingOverlay, middleNameInput, middleNameLayout,
                    mindbodyAccountBackground, mindbodyAccountEditButton, mindbodyAccountHeader,
                    nameBarrier, postalCodeInput, postalCodeLayout, privacyPolicyLink, referredByInput,
                    referredByLayout, scrollView, stateInput, stateLayout, streetAddressInput,
                    streetAddressLayout, userAccountGroup, userEmailAddress, workPhoneInput,
                    workPhoneLayout);
        }
        // Runs only after a `break`. `getResourceName` turns the numeric `id` left by the failed
        // lookup into its resource name, so the message shows the ID's name rather than an
        // integer. For example, if `workPhoneLayout` were absent, every earlier lookup passes,
        // `id` ends as `R.id.workPhoneLayout`, and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view surfaces as a `NullPointerException` carrying the resource name.
        // A caller that catches it gets no partial binding, because the constructor never ran.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
