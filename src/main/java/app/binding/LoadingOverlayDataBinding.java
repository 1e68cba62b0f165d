/*
 * Data-binding counterpart for the same loading_overlay_data layout. It declares no variables and
 * no observed fields, so binding does nothing beyond tagging the root. inflate and bind both end
 * in the public constructor with the default binding component.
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

import com.weldaza.properrideshop.R;

public class LoadingOverlayDataBinding extends ViewDataBinding {
  public LoadingOverlayDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Zero local fields means no observable objects are tracked, which is why onFieldChange can
    // always return false.
    super(bindingComponent, root, 0);
    // Tags the root view with this binding so the binding can later be found from the view.
    setRootTag(root);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returning false tells the caller that this layout has no variable with the given id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
    // A rebind is requested even though executeBindings has nothing to apply.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @NonNull
  public static LoadingOverlayDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingOverlayDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_overlay_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingOverlayDataBinding bind(@NonNull View view) {
    return new LoadingOverlayDataBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
