/*
 * Holds typed references to the views of the quick picker dialog layout, resolved once from an
 * inflated view tree. Both inflate overloads end in bind, and callers that already have the tree
 * can call bind directly. bind resolves each required child in a fixed order, hands the header and
 * empty-state subtrees to their own binding classes, and throws with the resource name of the
 * first view it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.properrideshop.R;

public final class QuickPickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QuickPickerHeaderBinding header;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final EmptyLayoutBinding emptyLayout;

  @NonNull
  public final Button pickerOtherLocations;

  private QuickPickerDialogBinding(@NonNull LinearLayout rootView, @NonNull QuickPickerHeaderBinding header,
      @NonNull FrameLayout listContainer, @NonNull RecyclerView list, @NonNull ProgressBar loading,
      @NonNull EmptyLayoutBinding emptyLayout, @NonNull Button pickerOtherLocations) {
    this.rootView = rootView;
    this.header = header;
    this.listContainer = listContainer;
    this.list = list;
    this.loading = loading;
    this.emptyLayout = emptyLayout;
    this.pickerOtherLocations = pickerOtherLocations;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so it returns the layout's own root rather than the
    // parent, which is what bind needs; attaching is then done by hand. With attachToParent true
    // the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.quick_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickPickerDialogBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block while id still holds the view it was
    // looking for; reaching the return means every view was found.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Binding the header here means a view absent inside the header throws from
      // QuickPickerHeaderBinding.bind, naming that inner id instead of one from this layout.
      QuickPickerHeaderBinding binding_header = QuickPickerHeaderBinding.bind(header);

      id = R.id.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      EmptyLayoutBinding binding_emptyLayout = EmptyLayoutBinding.bind(emptyLayout);

      id = R.id.pickerOtherLocations;
      Button pickerOtherLocations = ViewBindings.findChildViewById(rootView, id);
      if (pickerOtherLocations == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new QuickPickerDialogBinding((LinearLayout) rootView, binding_header, listContainer, list,
          loading, binding_emptyLayout, pickerOtherLocations);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
