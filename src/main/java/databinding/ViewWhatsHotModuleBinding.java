/*
 * Data binding for the what's-hot module, which holds a WhatsHotViewModel and observes its label
 * and promo-list LiveData, putting them into the TextView and the RecyclerView. Bit 0 marks a
 * label change, bit 1 a list change, bit 2 a new view model and bit 3 a full invalidation.
 * executeBindings takes and clears the flags and rebinds only the parts whose mask matches.
 */
package databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import binding.RecyclerViewBindingsKt;
import binding.ViewBindings2;
import com.weldaza.fma.feature.home.presentation.viewmodel.WhatsHotThumbnailViewModel;
import com.weldaza.fma.feature.home.presentation.viewmodel.WhatsHotViewModel;
import com.weldaza.properrideshop.R;
import java.util.List;

public class ViewWhatsHotModuleBinding extends ViewDataBinding {
  @NonNull
  public final TextView whatsHotLabel;

  @NonNull
  public final RecyclerView whatsHotList;

  @Nullable
  protected WhatsHotViewModel mViewModel;

  private long mDirtyFlags = -1L;

  public ViewWhatsHotModuleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are two observed local fields: slot 0 is the label and slot 1 the promo list.
    super(bindingComponent, root, 2);
    this.whatsHotLabel = root.findViewById(R.id.whatsHotLabel);
    this.whatsHotList = root.findViewById(R.id.whatsHotList);
    setRootTag(root);
    invalidateAll();
  }

  public void setViewModel(@Nullable WhatsHotViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Bit 2 is part of both masks, so a new view model rebinds both the label and the list.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Nullable
  public WhatsHotViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (12 == variableId) {
      setViewModel((WhatsHotViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A LiveData change in slot 1 sets 1 << 1 = 0x2, which matches 0xe but not 0xd, so only the
    // list rebinds.
    if (fieldId == 0 && localFieldId < 2) {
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
      // Clearing the flags under the lock lets changes made during this pass collect for the next
      // one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    WhatsHotViewModel viewModel = mViewModel;
    // 0xd is bits 0, 2 and 3; a null view model or null value sets the text to null.
    if ((dirtyFlags & 0xdL) != 0L) {
      LiveData<String> data0 = viewModel != null ? viewModel.getLabel() : null;
      // This moves the label observer to the current view model, or drops it when there is none.
      updateLiveDataRegistration(0, data0);
      String value = data0 != null ? data0.getValue() : null;
      TextViewBindingAdapter.setText(this.whatsHotLabel, value);
    }
    if ((dirtyFlags & 0xeL) != 0L) {
      LiveData<List<WhatsHotThumbnailViewModel>> data1 = viewModel != null ? viewModel.getPromoViewModels() : null;
      updateLiveDataRegistration(1, data1);
      List<WhatsHotThumbnailViewModel> value = data1 != null ? data1.getValue() : null;
      // bindList receives null when the view model or its value is missing.
      RecyclerViewBindingsKt.bindList(this.whatsHotList, value);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning 0x8 discards other pending bits, but bit 3 matches both masks, so no part is
      // skipped.
      mDirtyFlags = 0x8L;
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
  public static ViewWhatsHotModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWhatsHotModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_whats_hot_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWhatsHotModuleBinding bind(@NonNull View view) {
    return new ViewWhatsHotModuleBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
