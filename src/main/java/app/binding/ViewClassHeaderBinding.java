/*
 * Connects the view_class_header layout to code: inflate or bind finds the three ComposeViews by
 * id, and callers reach them through the public fields to set their content. A
 * ClassHeaderViewModel can be stored and read back, but executeBindings writes nothing to the
 * views. Storing a model therefore only schedules an empty rebind pass, and setVariable accepts no
 * variable id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldaza.fma.feature.book.presentation.viewmodel.ClassHeaderViewModel;
import com.weldaza.properrideshop.R;

public class ViewClassHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView priceCompose;

  @NonNull
  public final ComposeView statusCompose;

  @NonNull
  public final ComposeView successCompose;

  @Nullable
  protected ClassHeaderViewModel mViewModel;

  public ViewClassHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The final 0 gives this binding no slots for observables to register in, so there is nothing
    // for onFieldChange to report.
    super(bindingComponent, root, 0);
    this.priceCompose = root.findViewById(R.id.priceCompose);
    this.statusCompose = root.findViewById(R.id.statusCompose);
    this.successCompose = root.findViewById(R.id.successCompose);
    setRootTag(root);
  }

  public void setViewModel(@Nullable ClassHeaderViewModel viewModel) {
    this.mViewModel = viewModel;
    requestRebind();
  }

  @Nullable
  public ClassHeaderViewModel getViewModel() {
    return mViewModel;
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
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @NonNull
  public static ViewClassHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClassHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is always inflated detached and added afterwards when attachToParent is true, so
    // parent must then be non-null because it is dereferenced.
    View root = inflater.inflate(R.layout.view_class_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClassHeaderBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated; its ids must match the header layout, or the lookups
    // in the constructor return null.
    return new ViewClassHeaderBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
