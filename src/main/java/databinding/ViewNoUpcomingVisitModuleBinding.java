/*
 * Data binding for the no-upcoming-visit module, which holds a NoUpcomingVisitViewModel and
 * exposes the message TextView but binds no expressions and observes no fields. setViewModel marks
 * bit 0 and schedules a rebind, and invalidateAll sets bit 1. executeBindings only clears the
 * flags, so hasPendingBindings turns false after each pass.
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

import com.weldaza.fma.feature.home.presentation.viewmodel.NoUpcomingVisitViewModel;
import com.weldaza.properrideshop.R;

public class ViewNoUpcomingVisitModuleBinding extends ViewDataBinding {
  @NonNull
  public final TextView noUpcomingVisitMessage;

  @Nullable
  protected NoUpcomingVisitViewModel mViewModel;

  private long mDirtyFlags = -1L;

  public ViewNoUpcomingVisitModuleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are zero observed local fields, which matches onFieldChange always returning false.
    super(bindingComponent, root, 0);
    this.noUpcomingVisitMessage = root.findViewById(R.id.noUpcomingVisitMessage);
    setRootTag(root);
    // This replaces the all-ones starting flags with 0x2 and schedules the first pass.
    invalidateAll();
  }

  public void setViewModel(@Nullable NoUpcomingVisitViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Listeners are notified under the same variable id that setVariable accepts.
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Nullable
  public NoUpcomingVisitViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other id returns false, telling the caller that this binding holds no such variable.
    if (12 == variableId) {
      setViewModel((NoUpcomingVisitViewModel) variable);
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
    long dirtyFlags;
    synchronized(this) {
      // hasPendingBindings reads the flags cleared here, so each pass ends the pending state until
      // the next setViewModel or invalidateAll.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    NoUpcomingVisitViewModel viewModel = mViewModel;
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
  public static ViewNoUpcomingVisitModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoUpcomingVisitModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached so that the module root is returned; a null parent with
    // attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.view_no_upcoming_visit_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoUpcomingVisitModuleBinding bind(@NonNull View view) {
    return new ViewNoUpcomingVisitModuleBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
