/*
 * Holds typed references to the sixteen views of one upcoming-visit row, under a ConstraintLayout
 * root. Both inflate overloads produce the tree and pass it to bind, which resolves each view in
 * field order and throws with the resource name of the first one absent. Every text view, the spot
 * icon, both MaterialButtons and both ProgressBars are required. This class sets no values on them
 * and keeps no state beyond these references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.weldaza.properrideshop.R;

public final class UpcomingVisitRowBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind received, cast to ConstraintLayout.
   */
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
  public final TextView substituteIndicator;

  @NonNull
  public final TextView waitlistLabel;

  @NonNull
  public final TextView waitlistPosition;

  @NonNull
  public final MaterialButton secondaryAction;

  @NonNull
  public final ProgressBar secondaryProgressBar;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ProgressBar primaryProgressBar;

  /**
   * Takes every view in the same order as the fields, and bind is its only caller. Adding a view
   * therefore means changing the field, this parameter list and the bind call together.
   */
  private UpcomingVisitRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date, @NonNull TextView time, @NonNull TextView timeZone, @NonNull TextView duration, @NonNull TextView className, @NonNull TextView staffName, @NonNull TextView location, @NonNull ImageView spotIcon, @NonNull TextView spotName, @NonNull TextView substituteIndicator, @NonNull TextView waitlistLabel, @NonNull TextView waitlistPosition, @NonNull MaterialButton secondaryAction, @NonNull ProgressBar secondaryProgressBar, @NonNull MaterialButton actionButton, @NonNull ProgressBar primaryProgressBar) {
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
    this.substituteIndicator = substituteIndicator;
    this.waitlistLabel = waitlistLabel;
    this.waitlistPosition = waitlistPosition;
    this.secondaryAction = secondaryAction;
    this.secondaryProgressBar = secondaryProgressBar;
    this.actionButton = actionButton;
    this.primaryProgressBar = primaryProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpcomingVisitRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpcomingVisitRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the row's own root, with the parent used only for
    // layout parameters; attachToParent true then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_schedule_upcoming_visit_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpcomingVisitRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    // The lookups follow the field order: date through location, then the spot, substitute and
    // waitlist views, then the button and progress-bar pairs. A lookup that fails stops the block
    // at the first gap, so one exception reports one id.
    missingId: {
      id = R.id.date;
      // findChildViewById is generic, so the declared type of each local decides the cast. An id
      // that resolves to a view of another type throws ClassCastException here instead of the
      // missing-view error.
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

      id = R.id.substituteIndicator;
      TextView substituteIndicator = ViewBindings.findChildViewById(rootView, id);
      if (substituteIndicator == null) {
        break missingId;
      }

      id = R.id.waitlistLabel;
      TextView waitlistLabel = ViewBindings.findChildViewById(rootView, id);
      if (waitlistLabel == null) {
        break missingId;
      }

      id = R.id.waitlistPosition;
      TextView waitlistPosition = ViewBindings.findChildViewById(rootView, id);
      if (waitlistPosition == null) {
        break missingId;
      }

      id = R.id.secondaryAction;
      MaterialButton secondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAction == null) {
        break missingId;
      }

      id = R.id.secondaryProgressBar;
      ProgressBar secondaryProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (secondaryProgressBar == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.primaryProgressBar;
      ProgressBar primaryProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (primaryProgressBar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. The argument order must match the constructor's
      // parameter order, since many neighbours share the TextView type and a swap would still
      // compile.
      return new UpcomingVisitRowBinding((ConstraintLayout) rootView, date, time, timeZone, duration, className, staffName, location, spotIcon, spotName, substituteIndicator, waitlistLabel, waitlistPosition, secondaryAction, secondaryProgressBar, actionButton, primaryProgressBar);
    }
    // Only a break reaches this line, so id is always that of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
