/*
 * Binds one previous-visit row of the profile schedule under a ConstraintLayout root. It exposes
 * date, time, time zone and duration texts, class, staff, location and spot details with a spot
 * icon, a rating bar, an action button and a view-metrics button. bind looks up all twelve
 * children in that order and returns only when every one is found. The first miss stops the search
 * and throws with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.weldaza.properrideshop.R;

public final class PreviousVisitRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeZone;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView className;

  @NonNull
  public final TextView staffName;

  @NonNull
  public final TextView location;

  @NonNull
  public final ImageView spotIcon;

  @NonNull
  public final TextView spotName;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * This field maps to the id view_metrics_action_button, the only id in this row written in snake
   * case, so searching resources by the field name will not find it.
   */
  @NonNull
  public final MaterialButton viewMetricsActionButton;

  /**
   * The constructor only stores references and does no checking, which is why it is private and
   * reached through bind after every lookup has succeeded.
   */
  private PreviousVisitRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date, @NonNull TextView time, @NonNull TextView timeZone, @NonNull TextView duration, @NonNull TextView className, @NonNull TextView staffName, @NonNull TextView location, @NonNull ImageView spotIcon, @NonNull TextView spotName, @NonNull RatingBar ratingBar, @NonNull MaterialButton actionButton, @NonNull MaterialButton viewMetricsActionButton) {
    this.rootView = rootView;
    this.date = date;
    this.time = time;
    this.timeZone = timeZone;
    this.duration = duration;
    this.className = className;
    this.staffName = staffName;
    this.location = location;
    this.spotIcon = spotIcon;
    this.spotName = spotName;
    this.ratingBar = ratingBar;
    this.actionButton = actionButton;
    this.viewMetricsActionButton = viewMetricsActionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviousVisitRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviousVisitRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row itself, which bind needs. A null parent
    // with attachToParent true throws when addView is called.
    View root = inflater.inflate(R.layout.fragment_profile_schedule_previous_visit_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviousVisitRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timeZone;
      TextView timeZone = ViewBindings.findChildViewById(rootView, id);
      if (timeZone == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.className;
      TextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.staffName;
      TextView staffName = ViewBindings.findChildViewById(rootView, id);
      if (staffName == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.spotIcon;
      ImageView spotIcon = ViewBindings.findChildViewById(rootView, id);
      if (spotIcon == null) {
        break missingId;
      }

      id = R.id.spotName;
      TextView spotName = ViewBindings.findChildViewById(rootView, id);
      if (spotName == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.view_metrics_action_button;
      MaterialButton viewMetricsActionButton = ViewBindings.findChildViewById(rootView, id);
      if (viewMetricsActionButton == null) {
        break missingId;
      }

      // All twelve children are non-null here, matching the @NonNull fields. The root cast throws
      // ClassCastException if the row's root is not a ConstraintLayout.
      return new PreviousVisitRowBinding((ConstraintLayout) rootView, date, time, timeZone, duration, className, staffName, location, spotIcon, spotName, ratingBar, actionButton, viewMetricsActionButton);
    }
    // Example: a row lacking the spot icon passes date through location, then fails on spotIcon.
    // id then holds R.id.spotIcon and the message ends with its entry name; spotName and the later
    // views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
