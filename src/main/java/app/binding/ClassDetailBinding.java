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
  public final AppBarBinding headerSection;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ClassDetailInfoBinding infoSection;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ClassDetailPriceBinding priceSection;

  @NonNull
  public final ClassDetailNoteBinding noteSection;

  @NonNull
  public final ClassDetailScheduleBinding scheduleSection;

  @NonNull
  public final ClassDetailBookingBinding bookingSection;

  @NonNull
  public final ClassDetailFooterBinding footerSection;

  @NonNull
  public final ComposeView composeContent;

  @NonNull
  public final ClassDetailActionsBinding actionsSection;

  @NonNull
  public final ClassDescriptionBinding waitlistSection;

  @NonNull
  public final MaterialButton bookButton;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final View divider;

  @Bindable
  protected UserViewModel mUserViewModel;

  @Bindable
  protected ClassDetailViewModel mClassDetailViewModel;

  protected ClassDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout, AppBarBinding headerSection, ConstraintLayout contentLayout,
      Space spacer, ClassDetailInfoBinding infoSection, LinearLayout detailsLayout,
      ConstraintLayout bottomLayout, ClassDetailPriceBinding priceSection,
      ClassDetailNoteBinding noteSection, ClassDetailScheduleBinding scheduleSection,
      ClassDetailBookingBinding bookingSection, ClassDetailFooterBinding footerSection,
      ComposeView composeContent, ClassDetailActionsBinding actionsSection,
      ClassDescriptionBinding waitlistSection, MaterialButton bookButton, ScrollView scrollContainer,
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
    this.composeContent = composeContent;
    this.actionsSection = actionsSection;
    this.waitlistSection = waitlistSection;
    this.bookButton = bookButton;
    this.scrollContainer = scrollContainer;
    this.cancelButton = cancelButton;
    this.divider = divider;
  }

  public abstract void setUserViewModel(@Nullable UserViewModel userViewModel);

  public abstract void setClassDetailViewModel(@Nullable ClassDetailViewModel classDetailViewModel);

  @NonNull
  public static ClassDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClassDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ClassDetailBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_class_detail, null, false, component);
  }
}
