/*
 * Binds the second migration step screen under a FrameLayout root: a toolbar include, an email
 * field with its TextInputLayout, a PasswordView, a done button and a loading overlay include.
 * bind looks the views up in a fixed order and wraps each include in its own binding right after
 * finding it. The first missing id ends the search with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.AppToolbarDataBinding;
import app.binding.LoadingOverlayBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.weldaza.fma.feature.login.presentation.PasswordView;
import com.weldaza.properrideshop.R;

public final class FragmentMigrationStepTwoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested data binding for the included toolbar; its appToolbar and toolbar fields point at the
   * same MaterialToolbar.
   */
  @NonNull
  public final AppToolbarDataBinding appToolbarLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final PasswordView passwordView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final LoadingOverlayBinding loadingOverlay;

  private FragmentMigrationStepTwoBinding(@NonNull FrameLayout rootView, @NonNull AppToolbarDataBinding appToolbarLayout, @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText email, @NonNull PasswordView passwordView, @NonNull Button doneButton, @NonNull LoadingOverlayBinding loadingOverlay) {
    this.rootView = rootView;
    this.appToolbarLayout = appToolbarLayout;
    this.emailLayout = emailLayout;
    this.email = email;
    this.passwordView = passwordView;
    this.doneButton = doneButton;
    this.loadingOverlay = loadingOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMigrationStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMigrationStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params at inflate time; if attachToParent is true, it
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_migration_step_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMigrationStepTwoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.appToolbarLayout;
      // Found as a plain View; AppToolbarDataBinding then takes the MaterialToolbar either from
      // this view itself or from its first child.
      View appToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appToolbarLayout == null) {
        break missingId;
      }
      // Because the include is bound here and not after all lookups, errors from
      // AppToolbarDataBinding's constructor appear before any later id is reported missing.
      AppToolbarDataBinding binding_appToolbarLayout = AppToolbarDataBinding.bind(appToolbarLayout);

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      // email and emailLayout are found independently from rootView, so each must exist somewhere
      // below it.
      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.passwordView;
      PasswordView passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      // The overlay is another include, resolved as a View and handed to
      // LoadingOverlayBinding.bind.
      View loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }
      LoadingOverlayBinding binding_loadingOverlay = LoadingOverlayBinding.bind(loadingOverlay);

      // All six lookups succeeded. The root is cast to FrameLayout, so a layout with another root
      // type fails here with ClassCastException.
      return new FragmentMigrationStepTwoBinding((FrameLayout) rootView, binding_appToolbarLayout, emailLayout, email, passwordView, doneButton, binding_loadingOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
