/*
 * Holds the views of the login layout under a LinearLayout root: three MaterialButtons for
 * continuing with Apple, Google and Facebook, and a LinearLayout for messages. bind looks them up
 * in that order, buttons first. Each missing one ends the search at once with a
 * NullPointerException that carries its resource name. Callers reach the views through the public
 * final fields; the root is available only through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.weldaza.properrideshop.R;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton continueWithAppleButton;

  @NonNull
  public final MaterialButton continueWithGoogleButton;

  @NonNull
  public final MaterialButton continueWithFacebookButton;

  @NonNull
  public final LinearLayout messageLayout;

  private LoginBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton continueWithAppleButton, @NonNull MaterialButton continueWithGoogleButton, @NonNull MaterialButton continueWithFacebookButton, @NonNull LinearLayout messageLayout) {
    this.rootView = rootView;
    this.continueWithAppleButton = continueWithAppleButton;
    this.continueWithGoogleButton = continueWithGoogleButton;
    this.continueWithFacebookButton = continueWithFacebookButton;
    this.messageLayout = messageLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // fragment_login is inflated without attaching, so the returned view is the layout's root,
    // which bind then casts to LinearLayout. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.continueWithAppleButton;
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

      // messageLayout is checked last, so it is reported as missing only when all three buttons
      // were found.
      id = R.id.messageLayout;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      return new LoginBinding((LinearLayout) rootView, continueWithAppleButton, continueWithGoogleButton, continueWithFacebookButton, messageLayout);
    }
    // Example: if continueWithGoogleButton is missing, the Apple button is found and id is
    // reassigned to R.id.continueWithGoogleButton. The break then skips the remaining lookups, and
    // the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
