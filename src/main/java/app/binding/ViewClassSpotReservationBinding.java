/*
 * Shows the spot reservation of a SpotReservationViewModel in the view_class_spot_reservation
 * layout as an icon and a label. setViewModel, invalidateAll and changes to the observed state
 * LiveData each set a bit in mDirtyFlags and schedule executeBindings. That pass reads one
 * SpotReservationState value and derives every view from it. The icon URL goes to loadSvg, whether
 * that URL is non-null goes to bindIsVisible, and the label text comes from the state's
 * getDisplayLabel using the root view's Context.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.weldaza.fma.feature.book.presentation.viewmodel.SpotReservationViewModel;
import com.weldaza.fma.feature.home.presentation.SpotReservationState;
import com.weldaza.properrideshop.R;

public class ViewClassSpotReservationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView spotReservationIcon;

  @NonNull
  public final TextView spotReservationLabel;

  @Nullable
  protected SpotReservationViewModel mViewModel;

  private long mDirtyFlags = -1L;

  public ViewClassSpotReservationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One observable slot, filled by the state LiveData that executeBindings registers.
    super(bindingComponent, root, 1);
    this.spotReservationIcon = root.findViewById(R.id.spotReservationIcon);
    this.spotReservationLabel = root.findViewById(R.id.spotReservationLabel);
    setRootTag(root);
    invalidateAll();
  }

  public void setViewModel(@Nullable SpotReservationViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Reports the change under the same id 12 that setVariable accepts.
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Nullable
  public SpotReservationViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (12 == variableId) {
      setViewModel((SpotReservationViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // fieldId 0 is what a LiveData change reports; only slot 0 exists, so any other slot returns
    // false.
    if (fieldId == 0 && localFieldId < 1) {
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
    // The bits are taken and cleared under the lock, so a change that arrives while views are
    // being set adds new bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    SpotReservationViewModel viewModel = mViewModel;
    if ((dirtyFlags & 0x7L) != 0L) {
      LiveData<SpotReservationState> data0 = viewModel != null ? viewModel.getState() : null;
      updateLiveDataRegistration(0, data0);
      SpotReservationState value = data0 != null ? data0.getValue() : null;
      // Example: a state whose getIconUrl returns null gives loadSvg a null URL and bindIsVisible
      // false. A null model or an unset LiveData value takes the same path and also empties the
      // label.
      String iconUrl = value != null ? value.getIconUrl() : null;
      CoilSvgKtxKt.loadSvg(this.spotReservationIcon, iconUrl, null);
      ViewBindings2.bindIsVisible(this.spotReservationIcon, iconUrl != null);
      TextViewBindingAdapter.setText(this.spotReservationLabel, value != null ? value.getDisplayLabel(getRoot().getContext()) : null);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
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
  public static ViewClassSpotReservationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClassSpotReservationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_class_spot_reservation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClassSpotReservationBinding bind(@NonNull View view) {
    return new ViewClassSpotReservationBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
