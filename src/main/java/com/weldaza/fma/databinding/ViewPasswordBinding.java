/*
 * Holds typed references to the password and confirm-password views of layout view_password, whose
 * root must be a LinearLayout. inflate creates the layout and hands it to bind, which looks up
 * each required child by id and returns a binding only when all nine are present; otherwise it
 * throws, naming the first missing id.
 */
package com.weldaza.fma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.weldaza.properrideshop.R;

public final class ViewPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout passwordContainer;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final LinearLayout passwordRequirementGroup;

  @NonNull
  public final ImageView validIcon;

  @NonNull
  public final ImageView symbolIcon;

  @NonNull
  public final ImageView lengthIcon;

  @NonNull
  public final ImageView digitIcon;

  @NonNull
  public final TextInputLayout confirmPasswordContainer;

  @NonNull
  public final TextInputEditText passwordConfirm;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ViewPasswordBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout passwordContainer,
      @NonNull TextInputEditText password, @NonNull LinearLayout passwordRequirementGroup,
      @NonNull ImageView validIcon, @NonNull ImageView symbolIcon, @NonNull ImageView lengthIcon,
      @NonNull ImageView digitIcon, @NonNull TextInputLayout confirmPasswordContainer,
      @NonNull TextInputEditText passwordConfirm) {
    this.rootView = rootView;
    this.passwordContainer = passwordContainer;
    this.password = password;
    this.passwordRequirementGroup = passwordRequirementGroup;
    this.validIcon = validIcon;
    this.symbolIcon = symbolIcon;
    this.lengthIcon = lengthIcon;
    this.digitIcon = digitIcon;
    this.confirmPasswordContainer = confirmPasswordContainer;
    this.passwordConfirm = passwordConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not resolved against any
   * container.
   */
  @NonNull
  public static ViewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so inflate returns the layout root itself rather than the parent, then
    // attaches it separately.
    View root = inflater.inflate(R.layout.view_password, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPasswordBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the throw below can report the lookup that failed.
    int id;
    // Every break leaves the block at the first missing view, skipping the constructor call and
    // reaching the throw.
    missingId: {
      id = R.id.passwordContainer;
      // findChildViewById searches rootView's descendants and returns null when no view has this
      // id.
      TextInputLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordRequirementGroup;
      LinearLayout passwordRequirementGroup = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequirementGroup == null) {
        break missingId;
      }

      id = R.id.validIcon;
      ImageView validIcon = ViewBindings.findChildViewById(rootView, id);
      if (validIcon == null) {
        break missingId;
      }

      id = R.id.symbolIcon;
      ImageView symbolIcon = ViewBindings.findChildViewById(rootView, id);
      if (symbolIcon == null) {
        break missingId;
      }

      id = R.id.lengthIcon;
      ImageView lengthIcon = ViewBindings.findChildViewById(rootView, id);
      if (lengthIcon == null) {
        break missingId;
      }

      id = R.id.digitIcon;
      ImageView digitIcon = ViewBindings.findChildViewById(rootView, id);
      if (digitIcon == null) {
        break missingId;
      }

      id = R.id.confirmPasswordContainer;
      TextInputLayout confirmPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordContainer == null) {
        break missingId;
      }

      id = R.id.passwordConfirm;
      TextInputEditText passwordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirm == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise it throws ClassCastException.
      return new ViewPasswordBinding((LinearLayout) rootView, passwordContainer, password,
          passwordRequirementGroup, validIcon, symbolIcon, lengthIcon, digitIcon,
          confirmPasswordContainer, passwordConfirm);
    }
    // getResourceName gives the package:type/entry form, so the message names the id, ending in
    // id/digitIcon for example.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
