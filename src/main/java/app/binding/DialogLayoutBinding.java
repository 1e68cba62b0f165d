/*
 * Wraps the inflated dialog layout, holding its RelativeLayout root and four child views, each
 * looked up once by id. Callers either use inflate, which delegates to bind, or pass an already
 * inflated root to bind directly. After that, the public fields give typed access with no further
 * lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.properrideshop.R;

public final class DialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout iconographyLayout;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final ImageView titleIconView;

  @NonNull
  public final TextView titleView;

  private DialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout iconographyLayout, @NonNull ImageButton shareButton,
      @NonNull ImageView titleIconView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.iconographyLayout = iconographyLayout;
    this.shareButton = shareButton;
    this.titleIconView = titleIconView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still applies the parent's layout params. Attaching is
    // then done explicitly with addView, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up when the labelled block is left. The thrown message therefore
    // names exactly the view that was not found, for example the resource name of shareButton if
    // only that lookup fails.
    int id;
    missingId: {
      id = R.id.iconographyLayout;
      FrameLayout iconographyLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconographyLayout == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.titleIconView;
      ImageView titleIconView = ViewBindings.findChildViewById(rootView, id);
      if (titleIconView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast requires the root itself to be a
      // RelativeLayout; otherwise it throws ClassCastException.
      return new DialogLayoutBinding((RelativeLayout) rootView, iconographyLayout, shareButton,
          titleIconView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
