/*
 * A data binding for a toolbar-only layout with no variables and no observed fields, so it never
 * has anything to bind. Construction resolves one MaterialToolbar and exposes it as both
 * appToolbar and toolbar. Both inflate and bind end in that constructor.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.weldaza.properrideshop.R;

public class AppToolbarDataBinding extends ViewDataBinding {
  @NonNull
  public final MaterialToolbar appToolbar;

  @NonNull
  public final MaterialToolbar toolbar;

  public AppToolbarDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 means no observable fields, so onFieldChange has nothing to match and executeBindings
    // has nothing to do.
    super(bindingComponent, root, 0);
    // An include with the id "appToolbar" gives the app bar itself that id: its toolbar is then its first child
    View found = root.findViewById(R.id.appToolbar);
    // If root is not a ViewGroup and holds no MaterialToolbar with that id, this cast throws
    // ClassCastException.
    this.appToolbar = (MaterialToolbar) (found instanceof MaterialToolbar ? found : ((ViewGroup) root).getChildAt(0));
    this.toolbar = appToolbar;
    setRootTag(root);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
    // Requests a rebind for the framework's bookkeeping, although hasPendingBindings stays false
    // and executeBindings is empty.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @NonNull
  public static AppToolbarDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppToolbarDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_toolbar_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppToolbarDataBinding bind(@NonNull View view) {
    return new AppToolbarDataBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
