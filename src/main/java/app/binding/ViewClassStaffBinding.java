/*
 * Binds a ClassStaffViewModel to the view_class_staff layout. The staffName text follows the
 * model's name LiveData, and clicks on bookingOverlay call the model's submit. bookingCompose is
 * only looked up and exposed for callers to fill. Bits in mDirtyFlags decide which part
 * executeBindings redoes: 0x1 from the name LiveData, 0x2 from setViewModel and 0x4 from
 * invalidateAll.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.weldaza.fma.feature.book.presentation.viewmodel.ClassStaffViewModel;
import com.weldaza.properrideshop.R;

public class ViewClassStaffBinding extends ViewDataBinding {
  @NonNull
  public final TextView staffName;

  @NonNull
  public final ComposeView bookingCompose;

  @NonNull
  public final View bookingOverlay;

  @Nullable
  protected ClassStaffViewModel mViewModel;

  private long mDirtyFlags = -1L;

  public ViewClassStaffBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    this.staffName = root.findViewById(R.id.staffName);
    this.bookingCompose = root.findViewById(R.id.bookingCompose);
    this.bookingOverlay = root.findViewById(R.id.bookingOverlay);
    setRootTag(root);
    // Overrides the -1 starting value with 0x4 and requests the first pass, which sets both the
    // text and the click listener.
    invalidateAll();
  }

  public void setViewModel(@Nullable ClassStaffViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Nullable
  public ClassStaffViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (12 == variableId) {
      setViewModel((ClassStaffViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 reports changes; returning true makes the base class schedule a rebind.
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ClassStaffViewModel viewModel = mViewModel;
    // Any of the three bits rebinds the name, so the text refreshes both when the LiveData emits
    // and when the model is replaced.
    if ((dirtyFlags & 0x7L) != 0L) {
      LiveData<String> data0 = viewModel != null ? viewModel.getName() : null;
      updateLiveDataRegistration(0, data0);
      String value = data0 != null ? data0.getValue() : null;
      TextViewBindingAdapter.setText(this.staffName, value);
    }
    // 0x6 leaves out the LiveData bit, so a name change alone does not rebuild the click listener,
    // which depends only on which model is bound.
    if ((dirtyFlags & 0x6L) != 0L) {
      // The lambda captures the local model, so a click calls submit on the model bound at the
      // last pass; with no model, the overlay's listener is cleared.
      this.bookingOverlay.setOnClickListener(viewModel != null ? v -> viewModel.submit() : null);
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
  public static ViewClassStaffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClassStaffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_class_staff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClassStaffBinding bind(@NonNull View view) {
    return new ViewClassStaffBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
