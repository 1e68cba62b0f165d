/*
 * Data binding for the upcoming-classes module, which holds an UpcomingClassesViewModel. It feeds
 * the view model's class list to the RecyclerView and its show-all flag to the button's
 * visibility, and forwards button clicks to requestViewAll. Bits 0 and 1 mark changes in the two
 * observed LiveData values, bit 2 a new view model and bit 3 a full invalidation. executeBindings
 * takes and clears these bits and refreshes only the parts whose masks match.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.weldaza.fma.feature.home.presentation.viewmodel.UpcomingClassViewModel;
import com.weldaza.fma.feature.home.presentation.viewmodel.UpcomingClassesViewModel;
import com.weldaza.properrideshop.R;
import java.util.List;

public class ViewUpcomingClassesModuleBinding extends ViewDataBinding {
  @NonNull
  public final TextView xHeader;

  @NonNull
  public final RecyclerView upcomingClassesList;

  @NonNull
  public final Button viewAllButton;

  @Nullable
  protected UpcomingClassesViewModel mViewModel;

  private long mDirtyFlags = -1L;

  public ViewUpcomingClassesModuleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are two observed local fields: slot 0 for the class list and slot 1 for the button
    // flag.
    super(bindingComponent, root, 2);
    this.xHeader = root.findViewById(R.id.xHeader);
    this.upcomingClassesList = root.findViewById(R.id.upcomingClassesList);
    this.viewAllButton = root.findViewById(R.id.viewAllButton);
    setRootTag(root);
    // mViewModel is read at click time, so the latest view model receives the call and a click
    // before one is set is ignored.
    this.viewAllButton.setOnClickListener(view -> {
      UpcomingClassesViewModel viewModel = mViewModel;
      if (viewModel != null) {
        viewModel.requestViewAll();
      }
    });
    invalidateAll();
  }

  public void setViewModel(@Nullable UpcomingClassesViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Bit 2 is in both masks, so a new view model rebinds both the list and the button and moves
      // both observers.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Nullable
  public UpcomingClassesViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (12 == variableId) {
      setViewModel((UpcomingClassesViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only LiveData changes (fieldId 0) in slots 0 and 1 are accepted, and each marks its slot's
    // bit.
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    UpcomingClassesViewModel viewModel = mViewModel;
    // 0xd is bits 0, 2 and 3. A change in the button flag alone sets 0x2, which misses this mask,
    // so the list is not rebound for it.
    if ((dirtyFlags & 0xdL) != 0L) {
      LiveData<List<UpcomingClassViewModel>> data0 = viewModel != null ? viewModel.getClassViewModels() : null;
      updateLiveDataRegistration(0, data0);
      List<UpcomingClassViewModel> value = data0 != null ? data0.getValue() : null;
      RecyclerViewBindingsKt.bindList(this.upcomingClassesList, value);
    }
    // 0xe is bits 1, 2 and 3; a null view model or null value passes null to bindIsVisible.
    if ((dirtyFlags & 0xeL) != 0L) {
      LiveData<Boolean> data1 = viewModel != null ? viewModel.getShowViewAllButton() : null;
      updateLiveDataRegistration(1, data1);
      Boolean value = data1 != null ? data1.getValue() : null;
      ViewBindings2.bindIsVisible(this.viewAllButton, value);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 3 lies in both masks, so a full invalidation refreshes both parts.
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
  public static ViewUpcomingClassesModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpcomingClassesModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_upcoming_classes_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpcomingClassesModuleBinding bind(@NonNull View view) {
    return new ViewUpcomingClassesModuleBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
