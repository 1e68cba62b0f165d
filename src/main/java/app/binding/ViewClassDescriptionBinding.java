/*
 * Data binding for a class description view: it fills two ReplaceableTextViews from four LiveData
 * values of a ClassDescriptionViewModel, setting text and visibility for both the description and
 * the prerequisite notes. Setting the view model marks every block dirty. executeBindings
 * registers each LiveData in its own observer slot and applies its current value. When one
 * LiveData changes, onFieldChange sets only that slot's bit, so the next pass reruns just the
 * block that reads it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import binding.ViewBindings2;
import com.weldaza.fma.feature.book.presentation.viewmodel.ClassDescriptionViewModel;
import com.weldaza.fma.feature.common.view.ReplaceableTextView;
import com.weldaza.properrideshop.R;

public class ViewClassDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final ReplaceableTextView descriptionText;

  @NonNull
  public final ReplaceableTextView prerequisiteNotes;

  @Nullable
  protected ClassDescriptionViewModel mViewModel;

  /**
   * Bits 0 to 3 (0x1 to 0x8) mark the four LiveData slots, 0x10 a new view model and 0x20 a full
   * rebind.
   */
  private long mDirtyFlags = -1L;

  public ViewClassDescriptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four observed fields, one for each LiveData slot from 0 to 3.
    super(bindingComponent, root, 4);
    this.descriptionText = root.findViewById(R.id.descriptionText);
    this.prerequisiteNotes = root.findViewById(R.id.prerequisiteNotes);
    setRootTag(root);
    invalidateAll();
  }

  public void setViewModel(@Nullable ClassDescriptionViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Nullable
  public ClassDescriptionViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (12 == variableId) {
      setViewModel((ClassDescriptionViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // For example, a new shouldShowDescription value arrives as localFieldId 1 and sets 0x2. Of
    // the four masks only 0x32 contains that bit, so visibility is applied again without touching
    // the text.
    if (fieldId == 0 && localFieldId < 4) {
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
    ClassDescriptionViewModel viewModel = mViewModel;
    // Each mask combines one slot bit with 0x10 and 0x20: 0x31 is 0x1|0x10|0x20, so this block
    // runs on a description change, a new view model or invalidateAll.
    if ((dirtyFlags & 0x31L) != 0L) {
      LiveData<CharSequence> data0 = viewModel != null ? viewModel.getDescription() : null;
      updateLiveDataRegistration(0, data0);
      CharSequence value = data0 != null ? data0.getValue() : null;
      TextViewBindingAdapter.setText(this.descriptionText, value);
    }
    if ((dirtyFlags & 0x32L) != 0L) {
      LiveData<Boolean> data1 = viewModel != null ? viewModel.getShouldShowDescription() : null;
      updateLiveDataRegistration(1, data1);
      Boolean value = data1 != null ? data1.getValue() : null;
      // The Boolean is null when there is no view model or the LiveData holds no value yet, and it
      // is passed on as is.
      ViewBindings2.bindIsVisible(this.descriptionText, value);
    }
    if ((dirtyFlags & 0x34L) != 0L) {
      LiveData<CharSequence> data2 = viewModel != null ? viewModel.getPrerequisiteNotes() : null;
      updateLiveDataRegistration(2, data2);
      CharSequence value = data2 != null ? data2.getValue() : null;
      TextViewBindingAdapter.setText(this.prerequisiteNotes, value);
    }
    if ((dirtyFlags & 0x38L) != 0L) {
      LiveData<Boolean> data3 = viewModel != null ? viewModel.getPrereqNotesVisible() : null;
      updateLiveDataRegistration(3, data3);
      Boolean value = data3 != null ? data3.getValue() : null;
      ViewBindings2.bindIsVisible(this.prerequisiteNotes, value);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x20 alone is contained in all four masks, so the next pass reapplies every block and
      // registers all four slots again.
      mDirtyFlags = 0x20L;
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
  public static ViewClassDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClassDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_class_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClassDescriptionBinding bind(@NonNull View view) {
    return new ViewClassDescriptionBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
