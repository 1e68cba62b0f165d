/*
 * Collects two message texts and two buttons from a profile empty-action row layout into one
 * immutable binding. Lookups run in the order message, actionButton, emptyMessage, exploreAction.
 * The first missing id ends the search with a NullPointerException naming it, so later ids are
 * never checked. The root view must be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.properrideshop.R;

public final class EmptyActionRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final Button exploreAction;

  private EmptyActionRowBinding(@NonNull LinearLayout rootView, @NonNull TextView message, @NonNull Button actionButton, @NonNull TextView emptyMessage, @NonNull Button exploreAction) {
    this.rootView = rootView;
    this.message = message;
    this.actionButton = actionButton;
    this.emptyMessage = emptyMessage;
    this.exploreAction = exploreAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyActionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyActionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; with attachToParent true, a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.fragment_profile_empty_action_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyActionRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.message;
      // ViewBindings.findChildViewById searches below rootView and skips rootView itself, so these
      // ids must be on descendants.
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.emptyMessage;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.exploreAction;
      Button exploreAction = ViewBindings.findChildViewById(rootView, id);
      if (exploreAction == null) {
        break missingId;
      }

      // Every field is non-null at this point, as the constructor's @NonNull parameters assume;
      // the cast throws ClassCastException for a root that is not a LinearLayout.
      return new EmptyActionRowBinding((LinearLayout) rootView, message, actionButton, emptyMessage, exploreAction);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
