/*
 * Binds an UpcomingClassViewModel to the view_upcoming_class_module layout, driving the class
 * name, date, time, livestream icon, spot icon, spot label and their visibility from eight
 * separate LiveData values. Each LiveData owns an observable slot from 0 to 7, and a change there
 * sets the bit 1 << slot. setViewModel sets 0x100 and invalidateAll sets 0x200. In
 * executeBindings, each view's mask is its own slot bit plus 0x300, so one emission rebinds only
 * that view, while a model swap or invalidation rebinds all eight. upcomingClassStatusLabel and
 * divider are only looked up for callers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import binding.ViewBindings2;
import com.mindbodyonline.pickaspot.ui.coil.CoilSvgKtxKt;
import com.weldaza.fma.feature.home.presentation.SpotReservationState;
import com.weldaza.fma.feature.home.presentation.viewmodel.UpcomingClassViewModel;
import com.weldaza.properrideshop.R;

public class ViewUpcomingClassModuleBinding extends ViewDataBinding {
  @NonNull
  public final TextView className;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final ImageView livestreamIcon;

  @NonNull
  public final ImageView spotReservationIcon;

  @NonNull
  public final TextView spotReservationLabel;

  @NonNull
  public final ComposeView upcomingClassStatusLabel;

  @NonNull
  public final View divider;

  @Nullable
  protected UpcomingClassViewModel mViewModel;

  private long mDirtyFlags = -1L;

  public ViewUpcomingClassModuleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots, one for each LiveData that executeBindings registers, so the base class keeps
    // eight observers at once.
    super(bindingComponent, root, 8);
    this.className = root.findViewById(R.id.className);
    this.startDate = root.findViewById(R.id.startDate);
    this.startTime = root.findViewById(R.id.startTime);
    this.livestreamIcon = root.findViewById(R.id.livestreamIcon);
    this.spotReservationIcon = root.findViewById(R.id.spotReservationIcon);
    this.spotReservationLabel = root.findViewById(R.id.spotReservationLabel);
    this.upcomingClassStatusLabel = root.findViewById(R.id.upcomingClassStatusLabel);
    this.divider = root.findViewById(R.id.divider);
    setRootTag(root);
    // Set once here rather than in executeBindings. The lambda reads mViewModel at click time, so
    // it follows later setViewModel calls without a rebind and does nothing while no model is set.
    this.spotReservationLabel.setOnClickListener(view -> {
      UpcomingClassViewModel viewModel = mViewModel;
      if (viewModel != null) {
        viewModel.reserveSpot();
      }
    });
    invalidateAll();
  }

  public void setViewModel(@Nullable UpcomingClassViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // 0x100 sits above the slot bits 0x1 to 0x80, so a model change is never mistaken for a
      // LiveData change.
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Nullable
  public UpcomingClassViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (12 == variableId) {
      setViewModel((UpcomingClassViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots 0 to 7 map to bits 0x1 to 0x80; for example, slot 5 sets 1 << 5 = 0x20.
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    UpcomingClassViewModel viewModel = mViewModel;
    if ((dirtyFlags & 0x301L) != 0L) {
      LiveData<String> data0 = viewModel != null ? viewModel.getName() : null;
      updateLiveDataRegistration(0, data0);
      String value = data0 != null ? data0.getValue() : null;
      TextViewBindingAdapter.setText(this.className, value);
    }
    if ((dirtyFlags & 0x302L) != 0L) {
      LiveData<String> data1 = viewModel != null ? viewModel.getStartDateText() : null;
      updateLiveDataRegistration(1, data1);
      String value = data1 != null ? data1.getValue() : null;
      TextViewBindingAdapter.setText(this.startDate, value);
    }
    // Example: when the start-time LiveData emits, onFieldChange for slot 2 sets 0x4, and only
    // this block matches its mask 0x304, so the other views are left untouched.
    if ((dirtyFlags & 0x304L) != 0L) {
      LiveData<String> data2 = viewModel != null ? viewModel.getStartTimeText() : null;
      updateLiveDataRegistration(2, data2);
      String value = data2 != null ? data2.getValue() : null;
      TextViewBindingAdapter.setText(this.startTime, value);
    }
    if ((dirtyFlags & 0x308L) != 0L) {
      LiveData<Boolean> data3 = viewModel != null ? viewModel.getShowLivestreamIcon() : null;
      updateLiveDataRegistration(3, data3);
      Boolean value = data3 != null ? data3.getValue() : null;
      ViewBindings2.bindIsVisible(this.livestreamIcon, value);
    }
    // The icon's image and its visibility come from separate LiveData values, so a new URL (0x10)
    // does not change visibility, and a visibility change (0x20) does not reload the image.
    if ((dirtyFlags & 0x310L) != 0L) {
      LiveData<String> data4 = viewModel != null ? viewModel.getSpotReservationIconUrl() : null;
      updateLiveDataRegistration(4, data4);
      String value = data4 != null ? data4.getValue() : null;
      CoilSvgKtxKt.loadSvg(this.spotReservationIcon, value, null);
    }
    if ((dirtyFlags & 0x320L) != 0L) {
      LiveData<Boolean> data5 = viewModel != null ? viewModel.getShowSpotReservationIcon() : null;
      updateLiveDataRegistration(5, data5);
      Boolean value = data5 != null ? data5.getValue() : null;
      ViewBindings2.bindIsVisible(this.spotReservationIcon, value);
    }
    // The label text is derived from a Reserved state using the root's Context; a null state or
    // model empties it, while its visibility is handled by the 0x380 block.
    if ((dirtyFlags & 0x340L) != 0L) {
      LiveData<SpotReservationState.Reserved> data6 = viewModel != null ? viewModel.getSpotReservation() : null;
      updateLiveDataRegistration(6, data6);
      SpotReservationState.Reserved value = data6 != null ? data6.getValue() : null;
      TextViewBindingAdapter.setText(this.spotReservationLabel, value != null ? value.getDisplayLabel(getRoot().getContext()) : null);
    }
    if ((dirtyFlags & 0x380L) != 0L) {
      LiveData<Boolean> data7 = viewModel != null ? viewModel.getShowSpotReservationLabel() : null;
      updateLiveDataRegistration(7, data7);
      Boolean value = data7 != null ? data7.getValue() : null;
      ViewBindings2.bindIsVisible(this.spotReservationLabel, value);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces every pending bit with 0x200, which every mask in executeBindings includes, so
      // the next pass rebinds all eight views.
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
  public static ViewUpcomingClassModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpcomingClassModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached and added afterwards, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_upcoming_class_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpcomingClassModuleBinding bind(@NonNull View view) {
    return new ViewUpcomingClassModuleBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
