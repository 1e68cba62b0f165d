/*
 * Data binding for the last-visit module, which keeps a LastVisitViewModel and observes eight of
 * its LiveData values. It pushes those values into the visibility, image and text of the staff
 * image, rating bar, spot-reservation icon and label, and the two buttons. Each LiveData owns one
 * dirty bit (bits 0 to 7), a new view model sets bit 8 and a full invalidation sets bit 9.
 * onFieldChange records which observed value changed; executeBindings takes and clears the flags,
 * then refreshes only the views whose masks match. The two buttons forward clicks to the current
 * view model.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import binding.ViewBindings2;
import com.mindbodyonline.pickaspot.ui.coil.CoilSvgKtxKt;
import com.weldaza.fma.feature.home.presentation.SpotReservationState;
import com.weldaza.fma.feature.home.presentation.viewmodel.LastVisitViewModel;
import com.weldaza.properrideshop.R;

public class ViewLastVisitModuleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout xContainer;

  @NonNull
  public final TextView lastVisitHeading;

  @NonNull
  public final ImageView staffImage;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final ImageView spotReservationIcon;

  @NonNull
  public final TextView spotReservationLabel;

  @NonNull
  public final Button reviewButton;

  @NonNull
  public final Button viewMetricsButton;

  @Nullable
  protected LastVisitViewModel mViewModel;

  /**
   * The field starts with all bits set, and the constructor's invalidateAll replaces it with 0x200
   * before any binding runs.
   */
  private long mDirtyFlags = -1L;

  public ViewLastVisitModuleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 8 is the number of observed local fields, matching registration slots 0 to 7 in
    // executeBindings.
    super(bindingComponent, root, 8);
    // The layout root itself is the container, so the root must be a LinearLayout.
    this.xContainer = (LinearLayout) root;
    this.lastVisitHeading = root.findViewById(R.id.lastVisitHeading);
    this.staffImage = root.findViewById(R.id.staffImage);
    this.ratingBar = root.findViewById(R.id.ratingBar);
    this.spotReservationIcon = root.findViewById(R.id.spotReservationIcon);
    this.spotReservationLabel = root.findViewById(R.id.spotReservationLabel);
    this.reviewButton = root.findViewById(R.id.reviewButton);
    this.viewMetricsButton = root.findViewById(R.id.viewMetricsButton);
    setRootTag(root);
    // The listener reads mViewModel at click time, so a view model set later is used without
    // re-registering, and a click with no view model does nothing.
    this.reviewButton.setOnClickListener(view -> {
      LastVisitViewModel viewModel = mViewModel;
      if (viewModel != null) {
        viewModel.emitNavigationEvent();
      }
    });
    this.viewMetricsButton.setOnClickListener(view -> {
      LastVisitViewModel viewModel = mViewModel;
      if (viewModel != null) {
        viewModel.publishLastVisitWithMetrics();
      }
    });
    invalidateAll();
  }

  public void setViewModel(@Nullable LastVisitViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Bit 8 appears in every mask in executeBindings, so a new view model refreshes all eight
      // views and re-registers every observer.
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Nullable
  public LastVisitViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (12 == variableId) {
      setViewModel((LastVisitViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only LiveData changes (fieldId 0) in the eight registered slots count. A change in slot 2
    // sets 1 << 2 = 0x4, which matches only the 0x304 mask, so only the icon image reloads.
    if (fieldId == 0 && localFieldId < 8) {
      synchronized(this) {
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Copying and clearing the flags under the lock means a change arriving during this pass
      // sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    LastVisitViewModel viewModel = mViewModel;
    // Mask 0x301 combines this value's own bit 0 with the view-model bit 8 and the invalidation
    // bit 9.
    if ((dirtyFlags & 0x301L) != 0L) {
      LiveData<Boolean> data0 = viewModel != null ? viewModel.getShouldShowStaffImage() : null;
      // Re-registering moves the observer to the current view model's LiveData, or drops it when
      // the view model is null, so a replaced model no longer marks this binding dirty.
      updateLiveDataRegistration(0, data0);
      Boolean value = data0 != null ? data0.getValue() : null;
      ViewBindings2.bindIsVisible(this.staffImage, value);
    }
    if ((dirtyFlags & 0x302L) != 0L) {
      LiveData<Boolean> data1 = viewModel != null ? viewModel.getShouldShowRatingBar() : null;
      updateLiveDataRegistration(1, data1);
      Boolean value = data1 != null ? data1.getValue() : null;
      ViewBindings2.bindIsVisible(this.ratingBar, value);
    }
    if ((dirtyFlags & 0x304L) != 0L) {
      LiveData<String> data2 = viewModel != null ? viewModel.getSpotReservationIconUrl() : null;
      updateLiveDataRegistration(2, data2);
      String value = data2 != null ? data2.getValue() : null;
      CoilSvgKtxKt.loadSvg(this.spotReservationIcon, value, null);
    }
    if ((dirtyFlags & 0x308L) != 0L) {
      LiveData<Boolean> data3 = viewModel != null ? viewModel.getShowSpotReservationIcon() : null;
      updateLiveDataRegistration(3, data3);
      Boolean value = data3 != null ? data3.getValue() : null;
      ViewBindings2.bindIsVisible(this.spotReservationIcon, value);
    }
    if ((dirtyFlags & 0x310L) != 0L) {
      LiveData<SpotReservationState.Reserved> data4 = viewModel != null ? viewModel.getSpotReservation() : null;
      updateLiveDataRegistration(4, data4);
      SpotReservationState.Reserved value = data4 != null ? data4.getValue() : null;
      // The label text comes from the reserved state using the root's context; with no reservation
      // value, the text is set to null.
      TextViewBindingAdapter.setText(this.spotReservationLabel, value != null ? value.getDisplayLabel(getRoot().getContext()) : null);
    }
    if ((dirtyFlags & 0x320L) != 0L) {
      LiveData<Boolean> data5 = viewModel != null ? viewModel.getShowSpotReservationLabel() : null;
      updateLiveDataRegistration(5, data5);
      Boolean value = data5 != null ? data5.getValue() : null;
      ViewBindings2.bindIsVisible(this.spotReservationLabel, value);
    }
    if ((dirtyFlags & 0x340L) != 0L) {
      LiveData<Integer> data6 = viewModel != null ? viewModel.getReviewButtonVisibility() : null;
      updateLiveDataRegistration(6, data6);
      Integer value = data6 != null ? data6.getValue() : null;
      // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so the button stays visible
      // until a value arrives.
      this.reviewButton.setVisibility(ViewDataBinding.safeUnbox(value));
    }
    if ((dirtyFlags & 0x380L) != 0L) {
      LiveData<Boolean> data7 = viewModel != null ? viewModel.getShouldShowViewMetricsButton() : null;
      updateLiveDataRegistration(7, data7);
      Boolean value = data7 != null ? data7.getValue() : null;
      ViewBindings2.bindIsVisible(this.viewMetricsButton, value);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 9 is in every mask, so a full invalidation refreshes every view.
      mDirtyFlags = 0x200L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0L;
    }
  }

  @NonNull
  public static ViewLastVisitModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLastVisitModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_last_visit_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLastVisitModuleBinding bind(@NonNull View view) {
    return new ViewLastVisitModuleBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
