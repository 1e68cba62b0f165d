/*
 * Holds typed references to the root LinearLayout, text view and button of the view_more layout.
 * Both inflate overloads inflate that layout and pass the root to bind. bind looks up both
 * children by id once and fails fast if one is absent, so callers use the public fields instead of
 * repeated findViewById calls.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldaza.fma.feature.common.view.ReplaceableTextView;
import com.weldaza.properrideshop.R;

public final class ViewMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReplaceableTextView textView;

  @NonNull
  public final Button moreButton;

  private ViewMoreBinding(@NonNull LinearLayout rootView, @NonNull ReplaceableTextView textView,
      @NonNull Button moreButton) {
    this.rootView = rootView;
    this.textView = textView;
    this.moreButton = moreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated without attaching, so the parent only supplies layout
    // parameters; when asked, attaching happens explicitly in the next step.
    View root = inflater.inflate(R.layout.view_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoreBinding bind(@NonNull View rootView) {
    ReplaceableTextView textView = rootView.findViewById(R.id.textView);
    Button moreButton = rootView.findViewById(R.id.moreButton);
    // Both views are required; if both are missing, the exception names the textView id.
    if (textView == null || moreButton == null) {
      String missingId = rootView.getResources().getResourceName(textView == null ? R.id.textView : R.id.moreButton);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast holds only when the given view is the layout's LinearLayout root; any other view
    // type throws ClassCastException here.
    return new ViewMoreBinding((LinearLayout) rootView, textView, moreButton);
  }
}
