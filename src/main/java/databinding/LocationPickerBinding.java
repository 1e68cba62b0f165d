/*
 * View binding for the location picker layout, which looks up three spinners and a save button
 * under a LinearLayout root and exposes them as fields. Both inflate overloads create the view
 * tree and hand it to bind. bind resolves each child by id in a fixed order, then either builds
 * the binding or throws, naming the first view that is missing. The constructor is private, so
 * instances come only from bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.fma.views.widgets.SmartSpinner;
import com.weldaza.properrideshop.R;

public final class LocationPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartSpinner countrySpinner;

  @NonNull
  public final SmartSpinner stateSpinner;

  @NonNull
  public final SmartSpinner studioSpinner;

  @NonNull
  public final Button saveButton;

  private LocationPickerBinding(@NonNull LinearLayout rootView, @NonNull SmartSpinner countrySpinner, @NonNull SmartSpinner stateSpinner, @NonNull SmartSpinner studioSpinner, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.countrySpinner = countrySpinner;
    this.stateSpinner = stateSpinner;
    this.studioSpinner = studioSpinner;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout parameters from it, while attaching separately
    // keeps the inflated root as the return value; a null parent with attachToParent true fails on
    // addView.
    View root = inflater.inflate(R.layout.fragment_location_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    // A break leaves this block for the throw below with id still holding the failed lookup, for
    // example the state spinner id when only the country spinner was found.
    missingId: {
      id = R.id.countrySpinner;
      SmartSpinner countrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinner == null) {
        break missingId;
      }

      id = R.id.stateSpinner;
      SmartSpinner stateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (stateSpinner == null) {
        break missingId;
      }

      id = R.id.studioSpinner;
      SmartSpinner studioSpinner = ViewBindings.findChildViewById(rootView, id);
      if (studioSpinner == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The cast means a layout whose root is not a LinearLayout fails here with
      // ClassCastException.
      return new LocationPickerBinding((LinearLayout) rootView, countrySpinner, stateSpinner, studioSpinner, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
