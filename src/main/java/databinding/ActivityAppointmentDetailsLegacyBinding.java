/*
 * Gives typed access to the FrameLayout root of activity_appointment_details_legacy and holds no
 * child views. Both inflate methods inflate without attaching, add the root to the parent only
 * when asked, and pass it to bind, which only casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.properrideshop.R;

public final class ActivityAppointmentDetailsLegacyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityAppointmentDetailsLegacyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppointmentDetailsLegacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentDetailsLegacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attachment to the attachToParent check below, so the root is added once
    // at most.
    View root = inflater.inflate(R.layout.activity_appointment_details_legacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentDetailsLegacyBinding bind(@NonNull View rootView) {
    // Throws ClassCastException when the root is not a FrameLayout.
    return new ActivityAppointmentDetailsLegacyBinding((FrameLayout) rootView);
  }
}
