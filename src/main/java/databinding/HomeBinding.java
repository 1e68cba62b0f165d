/*
 * Binds the home layout to a HomeViewModel held in one bindable variable, with no views and no
 * observed fields wired, so the binding only tracks the model and a dirty state. inflate creates
 * the root view and bind wraps it with the default component. setModel or setVariable stores the
 * model, marks it dirty and schedules a rebind, and executeBindings then clears the flags.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldaza.fma.feature.home.presentation.viewmodel.HomeViewModel;
import com.weldaza.properrideshop.R;

public class HomeBinding extends ViewDataBinding {
  @Bindable
  protected HomeViewModel mModel;

  /**
   * Bit 0 marks a new model and bit 1 a full invalidation; the constructor's invalidateAll
   * replaces the all-ones starting value with 0x2.
   */
  private long mDirtyFlags = -1L;

  public HomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
    invalidateAll();
  }

  public void setModel(@Nullable HomeViewModel model) {
    this.mModel = model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Nullable
  public HomeViewModel getModel() {
    return mModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (3 == variableId) {
      setModel((HomeViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the layout root itself rather than the parent; parent
    // must be non-null when attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View view) {
    return new HomeBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
