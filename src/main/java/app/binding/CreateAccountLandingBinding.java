/*
 * Wraps the create-account landing layout: an app bar include, three sign-in buttons, a sign-in
 * link, a logo image and a ComposeView, all required. bind looks them up in a fixed order and
 * stops at the first one absent, so the exception names only that view. A complete set yields a
 * binding whose fields are all non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.AppBarBinding;
import com.google.android.material.button.MaterialButton;
import com.weldaza.properrideshop.R;

public final class CreateAccountLandingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final MaterialButton continueWithAppleButton;

  @NonNull
  public final MaterialButton continueWithGoogleButton;

  @NonNull
  public final MaterialButton continueWithFacebookButton;

  @NonNull
  public final TextView signInLink;

  @NonNull
  public final ImageView studioLogo;

  @NonNull
  public final ComposeView composeView;

  private CreateAccountLandingBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBar, @NonNull MaterialButton continueWithAppleButton, @NonNull MaterialButton continueWithGoogleButton, @NonNull MaterialButton continueWithFacebookButton, @NonNull TextView signInLink, @NonNull ImageView studioLogo, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.continueWithAppleButton = continueWithAppleButton;
    this.continueWithGoogleButton = continueWithGoogleButton;
    this.continueWithFacebookButton = continueWithFacebookButton;
    this.signInLink = signInLink;
    this.studioLogo = studioLogo;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateAccountLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateAccountLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; the view is added after inflation so that
    // bind sees the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_create_account_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateAccountLandingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The app bar is bound as soon as it is found, before the remaining lookups. AppBarBinding's
      // constructor can therefore throw ClassCastException here even when a later view is also
      // missing.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.continueWithAppleButton;
      // findChildViewById is generic, so its result is cast to MaterialButton at assignment; a
      // view with this id of another class throws ClassCastException before the null check is
      // reached.
      MaterialButton continueWithAppleButton = ViewBindings.findChildViewById(rootView, id);
      if (continueWithAppleButton == null) {
        break missingId;
      }

      id = R.id.continueWithGoogleButton;
      MaterialButton continueWithGoogleButton = ViewBindings.findChildViewById(rootView, id);
      if (continueWithGoogleButton == null) {
        break missingId;
      }

      id = R.id.continueWithFacebookButton;
      MaterialButton continueWithFacebookButton = ViewBindings.findChildViewById(rootView, id);
      if (continueWithFacebookButton == null) {
        break missingId;
      }

      id = R.id.signInLink;
      // For example, if both signInLink and studioLogo are absent, id holds signInLink's id at the
      // break, so only signInLink is named in the exception.
      TextView signInLink = ViewBindings.findChildViewById(rootView, id);
      if (signInLink == null) {
        break missingId;
      }

      id = R.id.studioLogo;
      ImageView studioLogo = ViewBindings.findChildViewById(rootView, id);
      if (studioLogo == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here with
      // ClassCastException after all the lookups have succeeded.
      return new CreateAccountLandingBinding((LinearLayout) rootView, binding_appBar, continueWithAppleButton, continueWithGoogleButton, continueWithFacebookButton, signInLink, studioLogo, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
