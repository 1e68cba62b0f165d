/*
 * Holds typed references to the name text, state text and favourite checkbox of one picker list
 * item. Both inflate overloads inflate the item layout and end in bind, which resolves the three
 * children in order and throws with the resource name of the first one absent. The instance
 * exposes these views and its root and stores nothing else.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.properrideshop.R;

public final class QuickPickerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final CheckBox favoriteCheckbox;

  /**
   * Private, so every instance comes from bind, which passes only views it has checked for null.
   */
  private QuickPickerItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText, @NonNull TextView stateText, @NonNull CheckBox favoriteCheckbox) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.stateText = stateText;
    this.favoriteCheckbox = favoriteCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the item's root instead of the parent, while a
    // non-null parent still supplies layout parameters; attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.quick_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickPickerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.stateText;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.favoriteCheckbox;
      CheckBox favoriteCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (favoriteCheckbox == null) {
        break missingId;
      }

      // Casting requires a LinearLayout root; any other root type throws ClassCastException.
      return new QuickPickerItemBinding((LinearLayout) rootView, nameText, stateText, favoriteCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
