/*
 * Wraps the staff-detail layout: a LinearLayout root with an app bar include, bound through
 * AppBarBinding, and a ComposeView, both required.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.AppBarBinding;
import com.weldaza.properrideshop.R;

public final class StaffDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final ComposeView composeView;

  private StaffDetailBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBar, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaffDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaffDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding to parent keeps bind working on the layout's root;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_staff_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaffDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The include's id is appBar, so AppBarBinding searches inside it for the id toolbar. It
      // falls back to the include's first child when that search finds no MaterialToolbar.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.composeView;
      // The result is cast to ComposeView at assignment, so a view with this id of another class
      // throws ClassCastException before the null check.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new StaffDetailBinding((LinearLayout) rootView, binding_appBar, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
