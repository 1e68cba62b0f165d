/*
 * Wraps the shared empty-state layout: an icon, a header and subheader, an action button and a
 * refresh button under a LinearLayout root. It is used on its own through inflate, or nested in
 * other bindings through bind. bind checks the five child ids in order and throws
 * NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.properrideshop.R;

public final class EmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; getRoot returns it too, typed as LinearLayout.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyHeader;

  @NonNull
  public final TextView emptySubHeader;

  @NonNull
  public final Button emptyActionButton;

  @NonNull
  public final Button refreshButton;

  private EmptyLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyIcon, @NonNull TextView emptyHeader, @NonNull TextView emptySubHeader, @NonNull Button emptyActionButton, @NonNull Button refreshButton) {
    this.rootView = rootView;
    // Assigned from rootView instead of a lookup, since findChildViewById only searches below the
    // root and would never find it.
    this.emptyLayout = rootView;
    this.emptyIcon = emptyIcon;
    this.emptyHeader = emptyHeader;
    this.emptySubHeader = emptySubHeader;
    this.emptyActionButton = emptyActionButton;
    this.refreshButton = refreshButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching, if requested,
    // is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.emptyIcon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.emptyHeader;
      TextView emptyHeader = ViewBindings.findChildViewById(rootView, id);
      if (emptyHeader == null) {
        break missingId;
      }

      id = R.id.emptySubHeader;
      TextView emptySubHeader = ViewBindings.findChildViewById(rootView, id);
      if (emptySubHeader == null) {
        break missingId;
      }

      id = R.id.emptyActionButton;
      Button emptyActionButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyActionButton == null) {
        break missingId;
      }

      // Checked last, so when several ids are missing the error names an earlier one such as
      // emptyIcon.
      id = R.id.refreshButton;
      Button refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; a bound include whose root is another type throws
      // ClassCastException here.
      return new EmptyLayoutBinding((LinearLayout) rootView, emptyIcon, emptyHeader, emptySubHeader, emptyActionButton, refreshButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
