/*
 * Binds the class-detail screen. It reads LiveData values from a ClassDetailViewModel and a
 * UserViewModel, writes them into its own views and nine included bindings, and sends clicks on
 * two buttons back to the detail model. All change tracking lives in the single long dirtyFlags:
 * bit n for n in 0..25 marks observed slot n as changed, bit 26 marks a new user model, bit 27 a
 * new detail model and bit 28 a full invalidation, while bits 29 to 38 record branch choices made
 * inside one pass. Setters and onFieldChange only set bits and ask for a rebind. executeBindings
 * then takes and clears the mask, re-reads only the sources whose masks it hits, updates only the
 * affected views, and runs the included bindings.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import binding.ViewBindings2;

import callback.ClickHandler;

import com.weldaza.fma.feature.book.presentation.viewmodel.ClassDescriptionViewModel;
import com.weldaza.fma.feature.book.presentation.viewmodel.ClassDetailViewModel;
import com.weldaza.fma.feature.book.presentation.viewmodel.ClassHeaderViewModel;
import com.weldaza.fma.feature.book.presentation.viewmodel.ClassLocationViewModel;
import com.weldaza.fma.feature.book.presentation.viewmodel.ClassStaffViewModel;
import com.weldaza.fma.feature.book.presentation.viewmodel.ClassUserViewModel;
import com.weldaza.fma.feature.book.presentation.viewmodel.SpotReservationViewModel;
import com.weldaza.fma.feature.empty.presentation.viewmodel.EmptyScreenViewModel;
import com.weldaza.fma.feature.renmelix.presentation.UserViewModel;
import com.weldaza.properrideshop.R;
import com.google.android.material.button.MaterialButton;

/**
 * Implements ClickHandler.Listener so that onClick receives the ids 1 and 2 that the constructor
 * gives its two ClickHandler instances.
 */
public class ClassDetailBindingImpl extends ClassDetailBinding
    implements ClickHandler.Listener {

  /**
   * Describes which of the 21 binding slots are filled by included layouts, and under which parent
   * slot each one sits.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  /**
   * Maps plain view ids to binding slots, so views that carry no binding expression can still be
   * placed in the slot array.
   */
  @Nullable
  private static final android.util.SparseIntArray viewIdMap;

  static {
    // Sized 21 to match the slot count that the public constructor passes to mapBindings. The
    // include entries and the id map below together address slots 9 to 20.
    includedLayouts =
        new ViewDataBinding.IncludedLayouts(
            21
        );
    // Layouts included directly under slot 0, the root, land in slots 9, 16 and 17. The three
    // arrays are matched by position, so a name, its slot and its layout id must stay at the same
    // index in each array.
    includedLayouts.setIncludes(
        0,
        new String[] {
          "app_toolbar_data", "loading_overlay_data", "empty_screen_layout"},
        new int[] {
          9, 16, 17},
        new int[] {
          R.layout.app_toolbar_data, R.layout.loading_overlay_data,
              R.layout.empty_screen_layout});
    // The three layouts nested under the view in slot 2 go to slots 10, 11 and 12, in the order of
    // the name and layout arrays.
    includedLayouts.setIncludes(
        2,
        new String[] {
          "view_class_header", "view_class_spot_reservation", "view_class_user"},
        new int[] {
          10, 11, 12},
        new int[] {
          R.layout.view_class_header, R.layout.view_class_spot_reservation,
              R.layout.view_class_user});
    // Slots 13, 14 and 15 hold the three layouts included under the view in slot 3.
    includedLayouts.setIncludes(
        3,
        new String[] {
          "view_class_staff", "view_class_location", "view_class_description"},
        new int[] {
          13, 14, 15},
        new int[] {
          R.layout.view_class_staff, R.layout.view_class_location, R.layout.view_class_description});
    // These three ids fill slots 18, 19 and 20. The private constructor casts those slots to
    // ComposeView, FrameLayout and View, so the order here must match those casts.
    viewIdMap = new android.util.SparseIntArray();
    viewIdMap.put(R.id.confirmation_dialog, 18);
    viewIdMap.put(R.id.actions, 19);
    viewIdMap.put(R.id.snackbar_anchor, 20);
  }

  /**
   * Starts with every bit set, but invalidateAll at the end of the constructor replaces it with
   * bit 28 alone. Every read and write of this field is made while holding the lock on this
   * binding.
   */
  private long dirtyFlags = -1L;

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;

  /**
   * The TextView from slot 4. It shows the status message resource and is visible only while the
   * content flag is not true.
   */
  @NonNull
  private final android.widget.TextView titleText;

  /**
   * Built with id 1 and attached to cancelButton on the first pass. Through onClick it triggers
   * the detail model's secondaryAction.
   */
  @Nullable
  private final android.view.View.OnClickListener firstClickListener;

  /**
   * Built with id 2 and attached to bookButton on the first pass. Through onClick it triggers
   * primaryAction.
   */
  @Nullable
  private final android.view.View.OnClickListener secondClickListener;

  /**
   * mapBindings walks the root view and fills a 21-element array using the include table and the
   * id map. The private constructor then takes each view out of that array by slot.
   */
  public ClassDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, includedLayouts, viewIdMap));
  }

  /**
   * Every on...Changed handler follows this pattern. For fieldId 0, the whole-value change, it
   * sets the dirty bit whose position equals its localFieldId, here slot 25 and bit 0x2000000, and
   * returns true to report the change. Any other fieldId is ignored and returns false.
   */
  private boolean onLoadingOverlayChanged(
      LoadingOverlayDataBinding model, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2000000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 15 sets bit 15. Only the user-section mask 0x14008000 tests this bit, so a change
   * re-reads just the footer visibility.
   */
  private boolean onUserSectionVisibleChanged(LiveData<Boolean> ld,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 14 lies in the main-text mask 0x19005000, so a new label value re-runs the choice between
   * the two possible bookButton texts.
   */
  private boolean onMainButtonTextChanged(LiveData<String> ld,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 12 also lies in 0x19005000. Flipping this flag switches bookButton between the observed
   * label string and the string resolved from a resource.
   */
  private boolean onHasMainButtonTextChanged(MediatorLiveData<Boolean> mld,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 17 lies in the scroll mask 0x18020010. That mask re-reads the ready flag and, when the
   * flag is true, also the empty-screen flag.
   */
  private boolean onContentReadyChanged(MediatorLiveData<Boolean> mld,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x20000L;
      }
      return true;
    }
    return false;
  }

  private boolean onLoadingVisibleChanged(LiveData<Boolean> ld,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 0 drives only titleText's text. Its mask 0x18000001 also fires on a new detail model or on
   * a full invalidation.
   */
  private boolean onStatusMessageResChanged(MediatorLiveData<Integer> mld,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 2 re-reads the icon resource. Through bits 31 and 32, it decides whether a drawable is
   * loaded at all.
   */
  private boolean onMainButtonIconResChanged(MediatorLiveData<Integer> mld,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onMainButtonTextResChanged(MediatorLiveData<Integer> mld,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1000000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 18 re-reads the secondary text resource and resolves it to a string for cancelButton.
   */
  private boolean onSecondaryButtonTextResChanged(MediatorLiveData<Integer> mld,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x40000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 7 updates the content layout's visibility and, inverted, titleText's visibility, both in
   * the same guarded step.
   */
  private boolean onContentVisibleChanged(MediatorLiveData<Boolean> mld,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  private boolean onDescriptionVisibleChanged(LiveData<Boolean> ld,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x200000L;
      }
      return true;
    }
    return false;
  }

  private boolean onLocationVisibleChanged(MutableLiveData<Boolean> mld,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 22 is in the bookButton visibility mask and also in the shared button mask 0x18c00000, so
   * a change also recomputes the spacer.
   */
  private boolean onMainButtonVisibleChanged(MediatorLiveData<Boolean> mld,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x400000L;
      }
      return true;
    }
    return false;
  }

  private boolean onAppToolbarChanged(AppToolbarDataBinding model,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x100000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 23 is in cancelButton's visibility mask and in the shared button mask, so the spacer and
   * the secondary-shown branch are recomputed.
   */
  private boolean onSecondaryButtonVisibleChanged(MediatorLiveData<Boolean> mld,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x800000L;
      }
      return true;
    }
    return false;
  }

  private boolean onSpotReservationVisibleChanged(MediatorLiveData<Boolean> mld,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2000L;
      }
      return true;
    }
    return false;
  }

  private boolean onClassDescriptionChanged(ViewClassDescriptionBinding model,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x80000L;
      }
      return true;
    }
    return false;
  }

  private boolean onClassHeaderChanged(ViewClassHeaderBinding model,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  private boolean onStaffVisibleChanged(MediatorLiveData<Boolean> mld,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 4 belongs to both the empty-screen mask and the scroll mask. Showing the empty screen can
   * therefore also hide the scroll container.
   */
  private boolean onEmptyScreenVisibleChanged(MutableLiveData<Boolean> mld,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onClassLocationChanged(ViewClassLocationBinding model,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  private boolean onSpotReservationChanged(ViewClassSpotReservationBinding model,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10000L;
      }
      return true;
    }
    return false;
  }

  private boolean onClassStaffChanged(ViewClassStaffBinding model,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onClassUserChanged(ViewClassUserBinding model,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }

  private boolean onEmptyScreenChanged(EmptyScreenLayoutBinding model,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }


  /**
   * Reads the detail model into a local and calls an action only if it is non-null. With no model
   * set, a click does nothing, and ids other than 1 and 2 fall through the switch untouched.
   */
  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        ClassDetailViewModel classDetailViewModel = this.mClassDetailViewModel;
        boolean classDetailViewModelJavaLangObjectNull = false;

        classDetailViewModelJavaLangObjectNull = (classDetailViewModel) != (null);
        if (classDetailViewModelJavaLangObjectNull) {
          classDetailViewModel.secondaryAction();
        }
        break;
      }
      case 2: {
        ClassDetailViewModel classDetailViewModel = this.mClassDetailViewModel;
        boolean classDetailViewModelJavaLangObjectNull = false;

        classDetailViewModelJavaLangObjectNull = (classDetailViewModel) != (null);
        if (classDetailViewModelJavaLangObjectNull) {
          classDetailViewModel.primaryAction();
        }
        break;
      }
    }
  }

  /**
   * Stores the model, sets bit 26 and announces property id 11, the same id that setVariable
   * routes here, then asks for a rebind. No view changes here; they happen in the next
   * executeBindings pass.
   */
  @Override
  public void setUserViewModel(@Nullable UserViewModel UserViewModel) {
    this.mUserViewModel = UserViewModel;
    synchronized(this) {
      dirtyFlags |= 0x4000000L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }


  /**
   * Runs in two phases. First it computes a value for each source whose mask meets the taken
   * flags, adding high branch bits as it decides. Then it writes to views, each write guarded by a
   * mask, so a view is touched only when one of its inputs changed. Every write mask contains bit
   * 28, so invalidateAll refreshes everything; all of them except the listener write also contain
   * bit 26 or bit 27.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Copying and clearing under the lock means bits set by a change that arrives during this pass
    // stay in the field for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // Each model is read into a local once, so every step of this pass works with the same pair of
    // models.
    UserViewModel userModel = this.mUserViewModel;
    ClassDetailViewModel classDetailModel = this.mClassDetailViewModel;
    Boolean userSectionVisible;
    // Bits 15, 26 or 28. This visibility comes from the user model, not the detail model, so a new
    // detail model does not touch it.
    if ((dirtyFlags & 0x14008000L) != 0L) {
      LiveData<Boolean> userSectionVisibleData;
      if (userModel != null) {
        userSectionVisibleData = userModel.getHasRelatedUsers();
      } else {
        userSectionVisibleData = null;
      }
      // Points slot 15 at the current LiveData, or at nothing when the model is null. Later values
      // of that LiveData then arrive through onFieldChange as localFieldId 15.
      updateLiveDataRegistration(15, userSectionVisibleData);
      if (userSectionVisibleData != null) {
        userSectionVisible = userSectionVisibleData.getValue();
      } else {
        userSectionVisible = null;
      }
    } else {
      userSectionVisible = null;
    }
    boolean showStatusMessage;
    boolean hasMainButtonText;
    boolean contentReady;
    ClassUserViewModel classUserModel;
    ClassLocationViewModel classLocationModel;
    Boolean secondaryButtonVisible;
    ClassHeaderViewModel classHeaderModel;
    Integer mainButtonIconRes;
    Boolean loadingVisible;
    int statusMessageRes;
    boolean secondaryButtonShown;
    Boolean contentVisible;
    String secondaryButtonText;
    ClassStaffViewModel classStaffModel;
    LiveData<Boolean> emptyScreenVisibleData;
    Boolean descriptionVisible;
    Boolean staffVisible;
    ClassDescriptionViewModel classDescriptionModel;
    boolean hasMainButtonIcon;
    SpotReservationViewModel spotReservationModel;
    LiveData<Boolean> mainButtonVisibleData;
    EmptyScreenViewModel emptyScreenModel;
    Boolean spotReservationVisible;
    Boolean locationVisible;
    Boolean emptyScreenVisible;
    Boolean mainButtonVisible;
    // An umbrella test over every detail-model bit, 0x19e678d7. When none of them is set, no
    // detail LiveData is read, and the else branch fills each local with null, false or 0.
    if ((0x19e678d7L & dirtyFlags) != 0L) {
      if ((dirtyFlags & 0x18000001L) != 0L) {
        LiveData<Integer> statusMessageResData;
        if (classDetailModel != null) {
          statusMessageResData = classDetailModel.getMessage();
        } else {
          statusMessageResData = null;
        }
        updateLiveDataRegistration(0, statusMessageResData);
        // safeUnbox turns a missing model or a null value into 0, and that 0 is what
        // titleText.setText receives.
        statusMessageRes = ViewDataBinding.safeUnbox(statusMessageResData != null ? statusMessageResData.getValue() : null);
      } else {
        statusMessageRes = 0;
      }
      if ((dirtyFlags & 0x18000002L) != 0L) {
        LiveData<Boolean> staffVisibleData;
        if (classDetailModel != null) {
          staffVisibleData = classDetailModel.getShouldShowStaff();
        } else {
          staffVisibleData = null;
        }
        updateLiveDataRegistration(1, staffVisibleData);
        if (staffVisibleData != null) {
          staffVisible = staffVisibleData.getValue();
        } else {
          staffVisible = null;
        }
      } else {
        staffVisible = null;
      }
      // The masked bits are kept in a local so phase two can reuse exactly the same icon
      // condition.
      long iconDirtyFlags = dirtyFlags & 0x18000004L;
      if (iconDirtyFlags != 0L) {
        LiveData<Integer> mainButtonIconResData;
        if (classDetailModel != null) {
          mainButtonIconResData = classDetailModel.getPrimaryActionIcon();
        } else {
          mainButtonIconResData = null;
        }
        updateLiveDataRegistration(2, mainButtonIconResData);
        if (mainButtonIconResData != null) {
          mainButtonIconRes = mainButtonIconResData.getValue();
        } else {
          mainButtonIconRes = null;
        }
        // A non-null resource makes hasMainButtonIcon true and sets bit 32, so the drawable is
        // loaded in phase two. A null value sets bit 31 instead, and the icon is cleared to null
        // without any resource lookup.
        hasMainButtonIcon = mainButtonIconRes != null;
        if (iconDirtyFlags != 0L) {
          if (hasMainButtonIcon) {
            dirtyFlags |= 0x100000000L;
          } else {
            dirtyFlags |= 0x80000000L;
          }
        }
      } else {
        mainButtonIconRes = null;
        hasMainButtonIcon = false;
      }
      if ((dirtyFlags & 0x18000010L) != 0L) {
        if (classDetailModel != null) {
          emptyScreenVisibleData = classDetailModel.getShouldShowEmptyScreen();
        } else {
          emptyScreenVisibleData = null;
        }
        updateLiveDataRegistration(4, emptyScreenVisibleData);
        if (emptyScreenVisibleData != null) {
          emptyScreenVisible = emptyScreenVisibleData.getValue();
        } else {
          emptyScreenVisible = null;
        }
      } else {
        emptyScreenVisibleData = null;
        emptyScreenVisible = null;
      }
      // The child view models come from plain getters, not LiveData. They are re-read only on a
      // new detail model or a full invalidation, bits 27 and 28, and are left null when the model
      // is null.
      if ((dirtyFlags & 0x18000000L) != 0L && classDetailModel != null) {
        emptyScreenModel = classDetailModel.getEmptyScreenViewModel();
        spotReservationModel = classDetailModel.getSpotReservationViewModel();
        classHeaderModel = classDetailModel.getHeaderViewModel();
        classDescriptionModel = classDetailModel.getDescriptionViewModel();
        classStaffModel = classDetailModel.getStaffViewModel();
        classUserModel = classDetailModel.getUserViewModel();
        classLocationModel = classDetailModel.getLocationViewModel();
      } else {
        emptyScreenModel = null;
        spotReservationModel = null;
        classHeaderModel = null;
        classDescriptionModel = null;
        classStaffModel = null;
        classUserModel = null;
        classLocationModel = null;
      }
      if ((dirtyFlags & 0x18000040L) != 0L) {
        LiveData<Boolean> locationVisibleData;
        if (classDetailModel != null) {
          locationVisibleData = classDetailModel.getShouldShowLocation();
        } else {
          locationVisibleData = null;
        }
        updateLiveDataRegistration(6, locationVisibleData);
        if (locationVisibleData != null) {
          locationVisible = locationVisibleData.getValue();
        } else {
          locationVisible = null;
        }
      } else {
        locationVisible = null;
      }
      if ((dirtyFlags & 0x18000080L) != 0L) {
        LiveData<Boolean> contentVisibleData;
        if (classDetailModel != null) {
          contentVisibleData = classDetailModel.getShouldShowActions();
        } else {
          contentVisibleData = null;
        }
        updateLiveDataRegistration(7, contentVisibleData);
        if (contentVisibleData != null) {
          contentVisible = contentVisibleData.getValue();
        } else {
          contentVisible = null;
        }
        // Inverse of the content flag, with a null value counting as false. So titleText is shown
        // whenever the content flag is null or false.
        showStatusMessage = !ViewDataBinding.safeUnbox(contentVisible);
      } else {
        contentVisible = null;
        showStatusMessage = false;
      }
      if ((dirtyFlags & 0x18000800L) != 0L) {
        LiveData<Boolean> loadingVisibleData;
        if (classDetailModel != null) {
          loadingVisibleData = classDetailModel.getLoading();
        } else {
          loadingVisibleData = null;
        }
        updateLiveDataRegistration(11, loadingVisibleData);
        if (loadingVisibleData != null) {
          loadingVisible = loadingVisibleData.getValue();
        } else {
          loadingVisible = null;
        }
      } else {
        loadingVisible = null;
      }
      // Bits 12, 14, 24, 27 or 28. Any change to the flag, the label or the text resource re-reads
      // the flag. Exactly one of bit 36 (use the observed label) or bit 35 (use the resource text)
      // is then set.
      long mainTextDirtyFlags = dirtyFlags & 0x19005000L;
      if (mainTextDirtyFlags != 0L) {
        LiveData<Boolean> hasMainButtonTextData;
        if (classDetailModel != null) {
          hasMainButtonTextData = classDetailModel.getFitmetrixEnabled();
        } else {
          hasMainButtonTextData = null;
        }
        updateLiveDataRegistration(12, hasMainButtonTextData);
        hasMainButtonText = ViewDataBinding.safeUnbox(hasMainButtonTextData != null ? hasMainButtonTextData.getValue() : null);
        if (mainTextDirtyFlags != 0L) {
          if (hasMainButtonText) {
            dirtyFlags |= 0x1000000000L;
          } else {
            dirtyFlags |= 0x800000000L;
          }
        }
      } else {
        hasMainButtonText = false;
      }
      if ((dirtyFlags & 0x18002000L) != 0L) {
        LiveData<Boolean> spotReservationVisibleData;
        if (classDetailModel != null) {
          spotReservationVisibleData = classDetailModel.getShouldShowSpotReservation();
        } else {
          spotReservationVisibleData = null;
        }
        updateLiveDataRegistration(13, spotReservationVisibleData);
        if (spotReservationVisibleData != null) {
          spotReservationVisible = spotReservationVisibleData.getValue();
        } else {
          spotReservationVisible = null;
        }
      } else {
        spotReservationVisible = null;
      }
      // Bits 4, 17, 27 or 28. The ready flag is read here; the empty-screen flag is consulted
      // again only if the ready flag is true.
      long scrollDirtyFlags = dirtyFlags & 0x18020010L;
      if (scrollDirtyFlags != 0L) {
        LiveData<Boolean> contentReadyData;
        if (classDetailModel != null) {
          contentReadyData = classDetailModel.getIsInitialized();
        } else {
          contentReadyData = null;
        }
        updateLiveDataRegistration(17, contentReadyData);
        contentReady = ViewDataBinding.safeUnbox(contentReadyData != null ? contentReadyData.getValue() : null);
        if (scrollDirtyFlags != 0L) {
          // Bit 34 tells phase two to check the empty-screen flag. Bit 33 marks the not-ready
          // case, in which the scroll container stays hidden.
          if (contentReady) {
            dirtyFlags |= 0x400000000L;
          } else {
            dirtyFlags |= 0x200000000L;
          }
        }
      } else {
        contentReady = false;
      }
      if ((dirtyFlags & 0x18040000L) != 0L) {
        LiveData<Integer> secondaryButtonTextResData;
        if (classDetailModel != null) {
          secondaryButtonTextResData = classDetailModel.getSecondaryActionText();
        } else {
          secondaryButtonTextResData = null;
        }
        updateLiveDataRegistration(18, secondaryButtonTextResData);
        // A null resource value is unboxed to 0 before the getString lookup.
        int secondaryButtonTextRes = ViewDataBinding.safeUnbox(secondaryButtonTextResData != null ? secondaryButtonTextResData.getValue() : null);
        secondaryButtonText = getRoot().getContext().getString(secondaryButtonTextRes);
      } else {
        secondaryButtonText = null;
      }
      if ((dirtyFlags & 0x18200000L) != 0L) {
        LiveData<Boolean> descriptionVisibleData;
        if (classDetailModel != null) {
          descriptionVisibleData = classDetailModel.getShouldShowDescription();
        } else {
          descriptionVisibleData = null;
        }
        updateLiveDataRegistration(21, descriptionVisibleData);
        if (descriptionVisibleData != null) {
          descriptionVisible = descriptionVisibleData.getValue();
        } else {
          descriptionVisible = null;
        }
      } else {
        descriptionVisible = null;
      }
      if ((dirtyFlags & 0x18400000L) != 0L) {
        if (classDetailModel != null) {
          mainButtonVisibleData = classDetailModel.getShouldShowPrimaryAction();
        } else {
          mainButtonVisibleData = null;
        }
        updateLiveDataRegistration(22, mainButtonVisibleData);
        if (mainButtonVisibleData != null) {
          mainButtonVisible = mainButtonVisibleData.getValue();
        } else {
          mainButtonVisible = null;
        }
      } else {
        mainButtonVisible = null;
        mainButtonVisibleData = null;
      }
      // Bits 22, 23, 27 or 28 re-read the secondary visibility. Bit 30 is set when it is true and
      // bit 29 otherwise. Only bit 30 makes phase two read the bookButton visibility for the
      // spacer.
      long buttonsDirtyFlags = dirtyFlags & 0x18c00000L;
      if (buttonsDirtyFlags != 0L) {
        LiveData<Boolean> secondaryButtonVisibleData;
        if (classDetailModel != null) {
          secondaryButtonVisibleData = classDetailModel.getShouldShowSecondaryAction();
        } else {
          secondaryButtonVisibleData = null;
        }
        updateLiveDataRegistration(23, secondaryButtonVisibleData);
        if (secondaryButtonVisibleData != null) {
          secondaryButtonVisible = secondaryButtonVisibleData.getValue();
        } else {
          secondaryButtonVisible = null;
        }
        secondaryButtonShown = ViewDataBinding.safeUnbox(secondaryButtonVisible);
        if (buttonsDirtyFlags != 0L) {
          dirtyFlags |= secondaryButtonShown ? 0x40000000L : 0x20000000L;
        }
      } else {
        secondaryButtonVisible = null;
        secondaryButtonShown = false;
      }
    } else {
      // Nothing from the detail model is dirty. These defaults keep phase two well defined, and
      // its guards stop them from reaching any view.
      classStaffModel = null;
      classHeaderModel = null;
      contentVisible = null;
      descriptionVisible = null;
      classDescriptionModel = null;
      classUserModel = null;
      emptyScreenModel = null;
      secondaryButtonShown = false;
      spotReservationVisible = null;
      spotReservationModel = null;
      locationVisible = null;
      classLocationModel = null;
      mainButtonVisibleData = null;
      mainButtonVisible = null;
      mainButtonIconRes = null;
      hasMainButtonIcon = false;
      emptyScreenVisibleData = null;
      emptyScreenVisible = null;
      secondaryButtonVisible = null;
      secondaryButtonText = null;
      statusMessageRes = 0;
      showStatusMessage = false;
      hasMainButtonText = false;
      loadingVisible = null;
      contentReady = false;
      staffVisible = null;
    }
    Drawable mainButtonIcon;
    // Only bit 32 loads a drawable, so a null icon resource never reaches getDrawable.
    if ((dirtyFlags & 0x100000000L) != 0L) {
      int iconRes = ViewDataBinding.safeUnbox(mainButtonIconRes);
      mainButtonIcon = getRoot().getContext().getDrawable(iconRes);
    } else {
      mainButtonIcon = null;
    }
    boolean emptyScreenHidden;
    // Bit 34: content is ready, so the empty-screen LiveData is observed again in slot 4. The
    // scroll container may show only while that flag is not true.
    if ((dirtyFlags & 0x400000000L) != 0L) {
      LiveData<Boolean> emptyData = classDetailModel != null ? classDetailModel.getShouldShowEmptyScreen() : emptyScreenVisibleData;
      updateLiveDataRegistration(4, emptyData);
      if (emptyData != null) {
        emptyScreenVisible = emptyData.getValue();
      }
      emptyScreenHidden = !ViewDataBinding.safeUnbox(emptyScreenVisible);
    } else {
      emptyScreenHidden = false;
    }
    String mainButtonText;
    // Bit 36, flag true: the button text comes from the LiveData observed in slot 14, which may
    // itself be null.
    if ((dirtyFlags & 0x1000000000L) != 0L) {
      LiveData<String> mainButtonTextData;
      if (classDetailModel != null) {
        mainButtonTextData = classDetailModel.getFitmetrixButtonLabel();
      } else {
        mainButtonTextData = null;
      }
      updateLiveDataRegistration(14, mainButtonTextData);
      if (mainButtonTextData != null) {
        mainButtonText = mainButtonTextData.getValue();
      } else {
        mainButtonText = null;
      }
    } else {
      mainButtonText = null;
    }
    boolean mainButtonShown;
    // Bit 30 means the secondary button is shown. Only then is the bookButton visibility read
    // again, so mainButtonShown is otherwise false.
    if ((dirtyFlags & 0x40000000L) != 0L) {
      LiveData<Boolean> visibleData = classDetailModel != null ? classDetailModel.getShouldShowPrimaryAction() : mainButtonVisibleData;
      updateLiveDataRegistration(22, visibleData);
      if (visibleData != null) {
        mainButtonVisible = visibleData.getValue();
      }
      mainButtonShown = ViewDataBinding.safeUnbox(mainButtonVisible);
    } else {
      mainButtonShown = false;
    }
    String mainButtonDefaultText;
    // Bit 35, flag false: the text resource is observed in slot 24 and resolved through the root
    // view's context.
    if ((dirtyFlags & 0x800000000L) != 0L) {
      LiveData<Integer> mainButtonTextResData;
      if (classDetailModel != null) {
        mainButtonTextResData = classDetailModel.getPrimaryActionText();
      } else {
        mainButtonTextResData = null;
      }
      updateLiveDataRegistration(24, mainButtonTextResData);
      int mainButtonTextRes = ViewDataBinding.safeUnbox(mainButtonTextResData != null ? mainButtonTextResData.getValue() : null);
      mainButtonDefaultText = getRoot().getContext().getString(mainButtonTextRes);
    } else {
      mainButtonDefaultText = null;
    }
    // Example: secondary true and main true gives bit 30, mainButtonShown true and a VISIBLE
    // spacer. Secondary true with main false, or secondary false with any main value, gives GONE.
    long spacerDirtyFlags = dirtyFlags & 0x18c00000L;
    int spacerVisibility;
    if (spacerDirtyFlags != 0L) {
      // the spacer is shown only when both buttons are visible
      if (!secondaryButtonShown) {
        mainButtonShown = false;
      }
      if (spacerDirtyFlags != 0L) {
        dirtyFlags |= mainButtonShown ? 0x4000000000L : 0x2000000000L;
      }
      if (!mainButtonShown) {
        spacerVisibility = android.view.View.GONE;
      } else {
        spacerVisibility = android.view.View.VISIBLE;
      }
    } else {
      // This value is never written to the spacer, because the spacer write at the end uses this
      // same mask.
      spacerVisibility = 0;
    }
    long iconFlags = dirtyFlags & 0x18000004L;
    Drawable bookButtonIcon;
    if (iconFlags != 0L) {
      // With no icon, bookButtonIcon is null, so a drawable from an earlier pass is replaced by no
      // icon.
      bookButtonIcon = !hasMainButtonIcon ? null : mainButtonIcon;
    } else {
      bookButtonIcon = null;
    }
    long scrollFlags = dirtyFlags & 0x18020010L;
    // Example: ready true and empty screen false makes the scroll container visible. Ready false
    // hides it whatever the empty-screen flag says.
    boolean scrollVisible = scrollFlags != 0L && contentReady ? emptyScreenHidden : false;
    long mainTextFlags = dirtyFlags & 0x19005000L;
    String bookButtonText;
    if (mainTextFlags != 0L) {
      // Example: flag true gives the observed label; flag false gives the string from the resource
      // id.
      bookButtonText = !hasMainButtonText ? mainButtonDefaultText : mainButtonText;
    } else {
      bookButtonText = null;
    }
    // Phase two starts here. Each view write below repeats the mask of the phase-one step that
    // computed its value.
    if ((dirtyFlags & 0x18000080L) != 0L) {
      ViewBindings2.bindIsVisible(this.contentLayout, contentVisible);
      ViewBindings2.bindIsVisible(this.titleText, showStatusMessage);
    }
    if ((dirtyFlags & 0x18c00000L) != 0L) {
      this.spacer.setVisibility(spacerVisibility);
    }
    if ((0x18200000L & dirtyFlags) != 0L) {
      ViewBindings2.bindIsVisible(this.infoSection.getRoot(), descriptionVisible);
    }
    // Passes each child view model from the detail model to its included binding. Each child
    // applies it in its own pass, which executeBindingsOn at the end runs.
    if ((dirtyFlags & 0x18000000L) != 0L) {
      this.infoSection.setViewModel(classDescriptionModel);
      this.priceSection.setViewModel(classHeaderModel);
      this.noteSection.setViewModel(classLocationModel);
      this.scheduleSection.setViewModel(spotReservationModel);
      this.bookingSection.setViewModel(classStaffModel);
      this.footerSection.setClassUserViewModel(classUserModel);
      this.actionsSection.setViewModel(emptyScreenModel);
    }
    if ((dirtyFlags & 0x18000040L) != 0L) {
      ViewBindings2.bindIsVisible(this.noteSection.getRoot(), locationVisible);
    }
    if ((dirtyFlags & 0x18002000L) != 0L) {
      ViewBindings2.bindIsVisible(this.scheduleSection.getRoot(), spotReservationVisible);
    }
    if ((dirtyFlags & 0x18000002L) != 0L) {
      ViewBindings2.bindIsVisible(this.bookingSection.getRoot(), staffVisible);
    }
    if ((0x14008000L & dirtyFlags) != 0L) {
      ViewBindings2.bindIsVisible(this.footerSection.getRoot(), userSectionVisible);
    }
    // The footer binding also takes the user model, so bits 26 or 28 refresh it without disturbing
    // the detail-model children.
    if ((0x14000000L & dirtyFlags) != 0L) {
      this.footerSection.setUserViewModel(userModel);
    }
    if ((dirtyFlags & 0x18000010L) != 0L) {
      ViewBindings2.bindIsVisible(this.actionsSection.getRoot(), emptyScreenVisible);
    }
    if ((dirtyFlags & 0x18000800L) != 0L) {
      ViewBindings2.bindIsVisible(this.waitlistSection.getRoot(), loadingVisible);
    }
    if ((dirtyFlags & 0x18000001L) != 0L) {
      this.titleText.setText(statusMessageRes);
    }
    // Only bit 28 reaches here, and in this class only invalidateAll sets it. bookButton gets the
    // id-2 listener (primaryAction) and cancelButton the id-1 listener (secondaryAction).
    if ((0x10000000L & dirtyFlags) != 0L) {
      this.bookButton.setOnClickListener(secondClickListener);
      this.cancelButton.setOnClickListener(firstClickListener);
    }
    // Reuses the phase-one main-text mask, so the text is written only after the flag decided
    // which branch bit to set.
    if (mainTextFlags != 0L) {
      TextViewBindingAdapter.setText(this.bookButton, bookButtonText);
    }
    if (iconFlags != 0L) {
      this.bookButton.setIcon(bookButtonIcon);
    }
    if ((0x18400000L & dirtyFlags) != 0L) {
      ViewBindings2.bindIsVisible(this.bookButton, mainButtonVisible);
    }
    if (scrollFlags != 0L) {
      ViewBindings2.bindIsVisible(this.scrollContainer, scrollVisible);
    }
    if ((0x18040000L & dirtyFlags) != 0L) {
      TextViewBindingAdapter.setText(this.cancelButton, secondaryButtonText);
    }
    if ((dirtyFlags & 0x18800000L) != 0L) {
      ViewBindings2.bindIsVisible(this.cancelButton, secondaryButtonVisible);
    }
    // Runs each included binding's pending work after the parent has pushed the new child models,
    // so the child views catch up in this same pass.
    ViewDataBinding.executeBindingsOn(headerSection);
    ViewDataBinding.executeBindingsOn(priceSection);
    ViewDataBinding.executeBindingsOn(scheduleSection);
    ViewDataBinding.executeBindingsOn(footerSection);
    ViewDataBinding.executeBindingsOn(bookingSection);
    ViewDataBinding.executeBindingsOn(noteSection);
    ViewDataBinding.executeBindingsOn(infoSection);
    ViewDataBinding.executeBindingsOn(waitlistSection);
    ViewDataBinding.executeBindingsOn(actionsSection);
  }

  /**
   * Sets bit 27 and announces property 12. Every detail-model mask contains bit 27, so the next
   * pass re-reads all detail LiveData and re-points each slot at the new model's LiveData,
   * replacing the old registrations.
   */
  @Override
  public void setClassDetailViewModel(@Nullable ClassDetailViewModel ClassDetailViewModel) {

    this.mClassDetailViewModel = ClassDetailViewModel;

    synchronized(this) {
      dirtyFlags |= 0x8000000L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  /**
   * Checks this binding's own bits under the lock first. It then reports pending work if any of
   * the nine included bindings has some, and returns false only when all of them are clear.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (headerSection.hasPendingBindings()) {
        return true;
    }
    if (priceSection.hasPendingBindings()) {
        return true;
    }
    if (scheduleSection.hasPendingBindings()) {
        return true;
    }
    if (footerSection.hasPendingBindings()) {
        return true;
    }
    if (bookingSection.hasPendingBindings()) {
        return true;
    }
    if (noteSection.hasPendingBindings()) {
        return true;
    }
    if (infoSection.hasPendingBindings()) {
        return true;
    }
    if (waitlistSection.hasPendingBindings()) {
        return true;
    }
    if (actionsSection.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * Replaces the whole mask with bit 28, which every view-write mask contains. It also invalidates
   * each included binding and then asks for one rebind.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x10000000L;
    }
    headerSection.invalidateAll();
    priceSection.invalidateAll();
    scheduleSection.invalidateAll();
    footerSection.invalidateAll();
    bookingSection.invalidateAll();
    noteSection.invalidateAll();
    infoSection.invalidateAll();
    waitlistSection.invalidateAll();
    actionsSection.invalidateAll();
    requestRebind();
  }

  /**
   * Routes id 11 to the user model setter and id 12 to the detail model setter. Any other id
   * changes nothing and returns false. A value of the wrong type fails at the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (11 == variableId) {
      setUserViewModel((UserViewModel) variable);
    }
    else if (12 == variableId) {
      setClassDetailViewModel((ClassDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Handles slots 0 to 25, 26 cases in all, matching the count passed to the base constructor.
   * Each slot's handler sets the bit of the same number; unknown slots return false.
   */
  @Override
  @SuppressWarnings("unchecked")
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 25 :
        return onLoadingOverlayChanged((LoadingOverlayDataBinding) object, fieldId);
      case 15 :
        return onUserSectionVisibleChanged((LiveData<Boolean>) object, fieldId);
      case 14 :
        return onMainButtonTextChanged((LiveData<String>) object, fieldId);
      case 12 :
        return onHasMainButtonTextChanged((MediatorLiveData<Boolean>) object, fieldId);
      case 17 :
        return onContentReadyChanged((MediatorLiveData<Boolean>) object, fieldId);
      case 11 :
        return onLoadingVisibleChanged((LiveData<Boolean>) object, fieldId);
      case 0 :
        return onStatusMessageResChanged((MediatorLiveData<Integer>) object, fieldId);
      case 2 :
        return onMainButtonIconResChanged((MediatorLiveData<Integer>) object, fieldId);
      case 24 :
        return onMainButtonTextResChanged((MediatorLiveData<Integer>) object, fieldId);
      case 18 :
        return onSecondaryButtonTextResChanged((MediatorLiveData<Integer>) object, fieldId);
      case 7 :
        return onContentVisibleChanged((MediatorLiveData<Boolean>) object, fieldId);
      case 21 :
        return onDescriptionVisibleChanged((LiveData<Boolean>) object, fieldId);
      case 6 :
        return onLocationVisibleChanged((MutableLiveData<Boolean>) object, fieldId);
      case 22 :
        return onMainButtonVisibleChanged((MediatorLiveData<Boolean>) object, fieldId);
      case 20 :
        return onAppToolbarChanged((AppToolbarDataBinding) object, fieldId);
      case 23 :
        return onSecondaryButtonVisibleChanged((MediatorLiveData<Boolean>) object, fieldId);
      case 13 :
        return onSpotReservationVisibleChanged((MediatorLiveData<Boolean>) object, fieldId);
      case 19 :
        return onClassDescriptionChanged((ViewClassDescriptionBinding) object, fieldId);
      case 1 :
        return onStaffVisibleChanged((MediatorLiveData<Boolean>) object, fieldId);
      case 4 :
        return onEmptyScreenVisibleChanged((MutableLiveData<Boolean>) object, fieldId);
      case 16 :
        return onSpotReservationChanged((ViewClassSpotReservationBinding) object, fieldId);
      case 3 :
        return onClassStaffChanged((ViewClassStaffBinding) object, fieldId);
      case 10 :
        return onClassUserChanged((ViewClassUserBinding) object, fieldId);
      case 8 :
        return onEmptyScreenChanged((EmptyScreenLayoutBinding) object, fieldId);
      case 5 :
        return onClassHeaderChanged((ViewClassHeaderBinding) object, fieldId);
      case 9 :
        return onClassLocationChanged((ViewClassLocationBinding) object, fieldId);
    }
    return false;
  }

  /**
   * Sets the owner on this binding and then on each of the nine included bindings, so their own
   * LiveData bindings observe with the same owner.
   */
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
        headerSection.setLifecycleOwner(lifecycleOwner);
        priceSection.setLifecycleOwner(lifecycleOwner);
        scheduleSection.setLifecycleOwner(lifecycleOwner);
        footerSection.setLifecycleOwner(lifecycleOwner);
        bookingSection.setLifecycleOwner(lifecycleOwner);
        noteSection.setLifecycleOwner(lifecycleOwner);
        infoSection.setLifecycleOwner(lifecycleOwner);
        waitlistSection.setLifecycleOwner(lifecycleOwner);
        actionsSection.setLifecycleOwner(lifecycleOwner);
  }


  /**
   * The 26 passed to the base class is the number of observable slots that onFieldChange handles.
   * Each cast takes a slot from mapBindings, so these slot numbers must agree with includedLayouts
   * and viewIdMap.
   */
  private ClassDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 26
        , (android.widget.FrameLayout) bindings[19]
        , (AppToolbarDataBinding) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.Space) bindings[7]
        , (ViewClassDescriptionBinding) bindings[15]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (ViewClassHeaderBinding) bindings[10]
        , (ViewClassLocationBinding) bindings[14]
        , (ViewClassSpotReservationBinding) bindings[11]
        , (ViewClassStaffBinding) bindings[13]
        , (ViewClassUserBinding) bindings[12]
        , (androidx.compose.ui.platform.ComposeView) bindings[18]
        , (EmptyScreenLayoutBinding) bindings[17]
        , (LoadingOverlayDataBinding) bindings[16]
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (android.widget.ScrollView) bindings[1]
        , (android.widget.Button) bindings[6]
        , (android.view.View) bindings[20]
        );
    // Registers each included binding as a child of this one, so the hasPendingBindings and
    // executeBindingsOn steps cover it.
    setContainedBinding(this.headerSection);
    // Tags are cleared once the views have been found and placed in their slots.
    this.contentLayout.setTag(null);
    this.spacer.setTag(null);
    setContainedBinding(this.infoSection);
    this.detailsLayout.setTag(null);
    this.rootLayout.setTag(null);
    setContainedBinding(this.priceSection);
    setContainedBinding(this.noteSection);
    setContainedBinding(this.scheduleSection);
    setContainedBinding(this.bookingSection);
    setContainedBinding(this.footerSection);
    setContainedBinding(this.actionsSection);
    setContainedBinding(this.waitlistSection);
    // Slots 2 and 4 are held in this class's own fields rather than passed to the base
    // constructor.
    this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
    this.constraintRoot.setTag(null);
    this.titleText = (android.widget.TextView) bindings[4];
    this.titleText.setTag(null);
    this.bookButton.setTag(null);
    this.scrollContainer.setTag(null);
    this.cancelButton.setTag(null);
    // Links the root view to this binding.
    setRootTag(root);
    // listeners
    firstClickListener = new ClickHandler(this, 1);
    secondClickListener = new ClickHandler(this, 2);
    // Called last, after both listeners exist. The first pass, driven by bit 28, then attaches the
    // listeners and fills every view.
    invalidateAll();
  }
}
