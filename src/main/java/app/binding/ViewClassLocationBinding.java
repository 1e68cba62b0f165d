/*
 * Binds the locationName text of the view_class_location layout to a ClassLocationViewModel. Each
 * change is recorded as a bit in mDirtyFlags: 0x1 when the name LiveData reports through
 * onFieldChange, 0x2 when setViewModel swaps the model, and 0x4 from invalidateAll. requestRebind
 * schedules executeBindings. That pass takes and clears the bits, re-registers slot 0 on the
 * current name LiveData and copies its value into the TextView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import binding.ViewBindings2;
import com.weldaza.fma.feature.book.presentation.viewmodel.ClassLocationViewModel;
import com.weldaza.properrideshop.R;

public class ViewClassLocationBinding extends ViewDataBinding {
  @NonNull
  public final TextView locationName;

  @Nullable
  protected ClassLocationViewModel mViewModel;

  /**
   * Starts with every bit set, but the constructor's call to invalidateAll replaces that with 0x4
   * before any binding runs.
   */
  private long mDirtyFlags = -1L;

  public ViewClassLocationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    this.locationName = root.findViewById(R.id.locationName);
    setRootTag(root);
    invalidateAll();
  }

  public void setViewModel(@Nullable ClassLocationViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Nullable
  public ClassLocationViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 12 is the variable id this layout uses for its view model; other ids are refused with false,
    // and a value of another type fails the cast.
    if (12 == variableId) {
      setViewModel((ClassLocationViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0, the name LiveData, is observed, so a report for any other slot returns false
    // and schedules nothing.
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
    ClassLocationViewModel viewModel = mViewModel;
    // 0x7 covers all three bits, so any recorded change rebinds the text; a null model or null
    // LiveData clears the text and unregisters slot 0.
    if ((dirtyFlags & 0x7L) != 0L) {
      LiveData<String> data0 = viewModel != null ? viewModel.getName() : null;
      updateLiveDataRegistration(0, data0);
      String value = data0 != null ? data0.getValue() : null;
      TextViewBindingAdapter.setText(this.locationName, value);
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
  public static ViewClassLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClassLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_class_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClassLocationBinding bind(@NonNull View view) {
    return new ViewClassLocationBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
