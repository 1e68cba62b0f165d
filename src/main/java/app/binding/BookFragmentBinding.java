/*
 * Binds the booking screen layout: a tab strip over a ViewPager2, a loading indicator, and an
 * included empty-state layout wrapped in its own EmptyLayoutBinding. bind checks the four ids in a
 * fixed order and stops at the first missing one. The error therefore names that id even when
 * later ones are missing too. The root must be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.EmptyLayoutBinding;
import com.google.android.material.tabs.TabLayout;
import com.weldaza.properrideshop.R;

public final class BookFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 tabViewPager;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final EmptyLayoutBinding emptyViewContainer;

  private BookFragmentBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull ViewPager2 tabViewPager, @NonNull ProgressBar loadingIndicator, @NonNull EmptyLayoutBinding emptyViewContainer) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tabViewPager = tabViewPager;
    this.loadingIndicator = loadingIndicator;
    this.emptyViewContainer = emptyViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; with attachToParent true, a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.book_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabViewPager;
      ViewPager2 tabViewPager = ViewBindings.findChildViewById(rootView, id);
      if (tabViewPager == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.emptyViewContainer;
      // Looked up as a plain View because it is the root of an included layout;
      // EmptyLayoutBinding.bind checks its own children next.
      View emptyViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewContainer == null) {
        break missingId;
      }
      // Throws its own NullPointerException if a child of the empty layout is missing, naming that
      // inner id rather than emptyViewContainer. It also requires the included root to be a
      // LinearLayout.
      EmptyLayoutBinding binding_emptyViewContainer = EmptyLayoutBinding.bind(emptyViewContainer);

      // This only collects the views; nothing here links tabLayout to tabViewPager.
      return new BookFragmentBinding((LinearLayout) rootView, tabLayout, tabViewPager, loadingIndicator, binding_emptyViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
