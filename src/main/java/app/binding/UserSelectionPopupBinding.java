/*
 * Data binding for the user selection popup: it finds the title and list views and feeds the
 * RecyclerView from the users LiveData of a UserViewModel. Setting the view model marks it dirty
 * and requests a rebind. executeBindings then observes that LiveData and passes its current value
 * to bindList. A later change arrives through onFieldChange, which marks only that field dirty so
 * the next pass reads the new list.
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
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import binding.RecyclerViewBindingsKt;
import com.weldaza.fma.feature.renmelix.presentation.UserIdentityState;
import com.weldaza.fma.feature.renmelix.presentation.UserViewModel;
import com.weldaza.properrideshop.R;
import java.util.List;

public class UserSelectionPopupBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView recyclerView;

  @Nullable
  protected UserViewModel mViewModel;

  /**
   * The dirty bits are 0x1 for a users LiveData change, 0x2 for a new view model and 0x4 for
   * invalidateAll. Starting at -1 sets every bit, but the constructor's invalidateAll replaces it
   * with 0x4.
   */
  private long mDirtyFlags = -1L;

  public UserSelectionPopupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 1 is the number of observed fields, matching the single LiveData slot 0 registered in
    // executeBindings.
    super(bindingComponent, root, 1);
    this.title = root.findViewById(R.id.title);
    this.recyclerView = root.findViewById(R.id.recyclerView);
    setRootTag(root);
    invalidateAll();
  }

  public void setViewModel(@Nullable UserViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (12 == variableId) {
      setViewModel((UserViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 exists, so only localFieldId 0 with fieldId 0 counts; it sets 1L << 0, which is
    // 0x1. Returning true lets the base class schedule a rebind.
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
    UserViewModel viewModel = mViewModel;
    if ((dirtyFlags & 0x7L) != 0L) {
      LiveData<List<UserIdentityState>> data0 = viewModel != null ? viewModel.getUsers() : null;
      // Registering in slot 0 moves the observer to the current view model's LiveData, and clears
      // it when data0 is null.
      updateLiveDataRegistration(0, data0);
      List<UserIdentityState> value = data0 != null ? data0.getValue() : null;
      RecyclerViewBindingsKt.bindList(this.recyclerView, value);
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
  public static UserSelectionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSelectionPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_selection_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSelectionPopupBinding bind(@NonNull View view) {
    return new UserSelectionPopupBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
