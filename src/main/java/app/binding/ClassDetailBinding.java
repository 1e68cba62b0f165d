/*
 * Declares the typed view fields and two bindable view models for a class-detail screen, as an
 * abstract data binding whose concrete subclass supplies the setters. inflate reads the
 * fragment_class_detail layout through ViewDataBinding.inflateInternal, which creates that
 * subclass. Callers then set a UserViewModel and a ClassDetailViewModel so the layout can read
 * them. Several fields are nested bindings for sections of the screen rather than plain views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldaza.fma.feature.book.presentation.viewmodel.ClassDetailViewModel;
import com.weldaza.fma.feature.renmelix.presentation.UserViewModel;
import com.weldaza.properrideshop.R;
import com.google.android.material.button.MaterialButton;

public abstract class ClassDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final AppToolbarDataBinding headerSection;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ViewClassDescriptionBinding infoSection;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ViewClassHeaderBinding priceSection;

  @NonNull
  public final ViewClassLocationBinding noteSection;

  @NonNull
  public final ViewClassSpotReservationBinding scheduleSection;

  @NonNull
  public final ViewClassStaffBinding bookingSection;

  @NonNull
  public final ViewClassUserBinding footerSection;

  @NonNull
  public final ComposeView confirmationCompose;

  @NonNull
  public final EmptyScreenLayoutBinding actionsSection;

  @NonNull
  public final LoadingOverlayDataBinding waitlistSection;

  @NonNull
  public final MaterialButton bookButton;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final View divider;

  /**
   * Null until setUserViewModel is called; getUserViewModel returns whatever this field holds.
   */
  @Bindable
  protected UserViewModel mUserViewModel;

  /**
   * Null until setClassDetailViewModel is called; getClassDetailViewModel returns whatever this
   * field holds.
   */
  @Bindable
  protected ClassDetailViewModel mClassDetailViewModel;

  /**
   * Protected and called by the concrete subclass with views it has already found;
   * _localFieldCount is passed to ViewDataBinding, which uses it to size its tracking of
   * observable fields.
   */
  protected ClassDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout, AppToolbarDataBinding headerSection, ConstraintLayout contentLayout,
      Space spacer, ViewClassDescriptionBinding infoSection, LinearLayout detailsLayout,
      ConstraintLayout bottomLayout, ViewClassHeaderBinding priceSection,
      ViewClassLocationBinding noteSection, ViewClassSpotReservationBinding scheduleSection,
      ViewClassStaffBinding bookingSection, ViewClassUserBinding footerSection,
      ComposeView confirmationCompose, EmptyScreenLayoutBinding actionsSection,
      LoadingOverlayDataBinding waitlistSection, MaterialButton bookButton, ScrollView scrollContainer,
      Button cancelButton, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.headerSection = headerSection;
    this.contentLayout = contentLayout;
    this.spacer = spacer;
    this.infoSection = infoSection;
    this.detailsLayout = detailsLayout;
    this.bottomLayout = bottomLayout;
    this.priceSection = priceSection;
    this.noteSection = noteSection;
    this.scheduleSection = scheduleSection;
    this.bookingSection = bookingSection;
    this.footerSection = footerSection;
    this.confirmationCompose = confirmationCompose;
    this.actionsSection = actionsSection;
    this.waitlistSection = waitlistSection;
    this.bookButton = bookButton;
    this.scrollContainer = scrollContainer;
    this.cancelButton = cancelButton;
    this.divider = divider;
  }

  public abstract void setUserViewModel(@Nullable UserViewModel userViewModel);

  @Nullable
  public UserViewModel getUserViewModel() {
    return mUserViewModel;
  }

  @Nullable
  public ClassDetailViewModel getClassDetailViewModel() {
    return mClassDetailViewModel;
  }

  public abstract void setClassDetailViewModel(@Nullable ClassDetailViewModel classDetailViewModel);

  @NonNull
  public static ClassDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component held by DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClassDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToParent false, so the root gets no layout params from
    // a parent and must be attached by the caller; the cast holds because inflateInternal returns
    // the binding class mapped to this layout.
    return (ClassDetailBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_class_detail, null, false, component);
  }
}
