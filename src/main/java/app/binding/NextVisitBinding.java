/*
 * Keeps a next-visit card's views in step with a view model's LiveData values through a set of
 * dirty bits. Each observed LiveData occupies a slot from 0 to 14, and a value change sets that
 * slot's bit. setViewModel and invalidateAll set higher bits and request a rebind directly, while
 * a true result from onFieldChange asks the base class for one. executeBindings snapshots and
 * clears the bits, recomputes only the value groups whose masks overlap them, re-registers those
 * LiveData sources and writes only the views those groups feed. Clicks on the card, the primary
 * button and the cancel button are routed by source id to whichever view model is current.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import binding.ViewBindings2;
import callback.ClickHandler;
import com.weldaza.fma.feature.home.presentation.NextVisitState;
import com.weldaza.fma.feature.home.presentation.SpotReservationState;
import com.weldaza.fma.feature.home.presentation.viewmodel.NextVisitViewModel;
import com.weldaza.fma.imaging.ImageBindingAdapterKt;
import com.weldaza.properrideshop.R;
import com.mindbodyonline.pickaspot.ui.coil.CoilSvgKtxKt;

public class NextVisitBinding extends NextVisitBindingBase implements ClickHandler.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only these two views are located by resource id. They land at indices 12 and 13 of the
        // bindings array read by the private constructor; indices 0 to 11 have no entry in this
        // map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.next_visit_title, 12);
        sViewsWithIds.put(R.id.next_visit_actions_barrier, 13);
    }
    // 0x10000 requests a full rebind, 0x8000 marks a new view model, the lower bits mark changed live data
    private long mDirtyFlags = -1L;

    /**
     * Index 0 of the bindings array is this LinearLayout root; index 1 is the RelativeLayout card
     * that receives the card click listener.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    public NextVisitBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 14 is the length of the bindings array, covering indices 0 to 13, which matches the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private NextVisitBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 15 is the number of LiveData slots, one for each localFieldId from 0 to 14 handled in
        // onFieldChange. The order of the casts must match the superclass parameter order.
        super(bindingComponent, root, 15
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[9]
            , (android.widget.Button) bindings[10]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each mapped view's tag is reset to null once its reference is held; the root is tagged
        // separately through setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.dateTimeText.setTag(null);
        this.staffNameText.setTag(null);
        this.primaryButton.setTag(null);
        this.primaryProgress.setTag(null);
        this.cancelButton.setTag(null);
        this.cancelProgress.setTag(null);
        this.iconImage.setTag(null);
        this.statusText.setTag(null);
        this.staffImage.setTag(null);
        this.nextVisitStatusLabel.setTag(null);
        setRootTag(root);
        // listeners
        cardClickListener = new ClickHandler(this, 1);
        // The numbers 1, 2 and 3 passed to each ClickHandler are the sourceId values that onClick
        // switches on: 1 for the card, 2 for the primary button and 3 for cancel.
        secondaryClickListener = new ClickHandler(this, 2);
        tertiaryClickListener = new ClickHandler(this, 3);
        // Replaces the all-ones starting value of mDirtyFlags with the full-rebind bit. The first
        // executeBindings then computes every group and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing because 0x10000 is part of every group mask, so any
                // narrower bits still pending are covered by it.
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true after a view model change or a LiveData change until executeBindings has
            // cleared the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the view model's variable id. Any other id returns false, and a value that is not
        // a NextVisitViewModel fails the cast.
        if (12 == variableId) {
            setViewModel((com.weldaza.fma.feature.home.presentation.viewmodel.NextVisitViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.weldaza.fma.feature.home.presentation.viewmodel.NextVisitViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8000 is in every group mask. The next pass therefore re-reads all slots from
            // the new model and switches each slot's registration to the new model's sources, or
            // to null when the model is null.
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a LiveData was registered under in executeBindings, and each
        // handler sets bit 1 << slot, so slot 5, for example, sets 0x20. What a slot holds is
        // decided there: slot 0 holds getCancellingLive and slot 13 holds isCheckedIn. An unknown
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onBadgeCountChanged((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onCountChanged((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onDetailsChanged((androidx.lifecycle.LiveData<com.weldaza.fma.feature.home.presentation.NextVisitState>) object, fieldId);
            case 4 :
                return onIconUrlChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onPriceVisibleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onStatusLabelChanged((androidx.lifecycle.LiveData<com.weldaza.fma.feature.home.presentation.SpotReservationState.Reserved>) object, fieldId);
            case 7 :
                return onIconVisibleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onPrimaryTextChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onDividerVisibleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onSecondaryTextChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onLabelVisibleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onToggleChanged((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onAvailabilityChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onFooterVisibleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelNextVisitAdditionalDetailsLoading, int fieldId) {
        // fieldId 0 means the LiveData's value itself changed. Only then is the slot's bit set and
        // true returned so that a rebind follows; every handler below uses the same pattern with
        // its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onBadgeCountChanged(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelCart, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onCountChanged(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onDetailsChanged(androidx.lifecycle.LiveData<com.weldaza.fma.feature.home.presentation.NextVisitState> ViewModelDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onIconUrlChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelIconUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onPriceVisibleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsPriceVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onStatusLabelChanged(androidx.lifecycle.LiveData<com.weldaza.fma.feature.home.presentation.SpotReservationState.Reserved> ViewModelStatusLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onIconVisibleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsIconVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onPrimaryTextChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelPrimaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onDividerVisibleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsDividerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondaryTextChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelSecondaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onLabelVisibleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsSecondaryLabelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12's bit 0x1000 shares mask 0x1b000 with slot 13's bit 0x2000, because the status
     * label's visibility depends on both values.
     */
    private boolean onToggleChanged(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelShowFooter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onAvailabilityChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowSpotReservationLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14's bit 0x4000 is the only LiveData bit in mask 0x1c000, which guards the spot icon's
     * visibility.
     */
    private boolean onFooterVisibleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock. A change that arrives mid-pass then sets
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NextVisitViewModel model = mViewModel;
        boolean cancelVisible;
        int primaryTextRes;
        Boolean cancellingValue;
        Boolean statusVisible;
        String cancelButtonText;
        LiveData<Boolean> cancellingData;
        String staffImageUrl;
        boolean cancelling;
        boolean visitTimeMissing;
        boolean hasPrimaryIcon;
        Boolean primaryProgressVisible;
        Boolean cancelButtonVisible;
        boolean extraContentVisible;
        Integer primaryIconRes;
        String staffName;
        String visitTime;
        String visitDatePrefix;
        boolean noPrimaryText;
        Boolean staffImageVisible;
        String spotReservationLabel;
        String iconUrl;
        Boolean iconVisible;
        // 0x1ffff covers every bit that can be set from outside: slots 0 to 14, plus 0x8000 and
        // 0x10000. Higher bits are set only on the local copy to record branch outcomes, and
        // 0x40000, 0x100000, 0x2000000 and 0x8000000 steer later steps.
        if ((dirtyFlags & 0x1ffffL) != 0) {
            // Slot 0 is re-read on a full rebind, a new model or a change in its own value. A null
            // value unboxes to false. The button text comes from empty_message while cancelling
            // and from cancel_button otherwise.
            if ((dirtyFlags & 0x18001L) != 0) {
                cancellingData = model != null ? model.getCancellingLive() : null;
                updateLiveDataRegistration(0, cancellingData);
                cancellingValue = cancellingData != null ? cancellingData.getValue() : null;
                cancelling = ViewDataBinding.safeUnbox(cancellingValue);
                if (cancelling) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
                cancelButtonText = cancelButton.getResources().getString(cancelling ? R.string.empty_message : R.string.cancel_button);
            } else {
                cancelling = false;
                cancelButtonText = null;
                cancellingData = null;
                cancellingValue = null;
            }
            // Slot 1 holds a string resource id. A null value unboxes to 0, meaning no text, so
            // bit 0x8000000 (load the string) is set only for a non-zero id.
            if ((dirtyFlags & 0x18002L) != 0) {
                LiveData<Integer> primaryTextData = model != null ? model.getPrimaryButtonTextId() : null;
                updateLiveDataRegistration(1, primaryTextData);
                primaryTextRes = ViewDataBinding.safeUnbox(primaryTextData != null ? primaryTextData.getValue() : null);
                noPrimaryText = primaryTextRes == 0;
                if (noPrimaryText) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            } else {
                primaryTextRes = 0;
                noPrimaryText = false;
            }
            // A null icon id leaves hasPrimaryIcon false. Bit 0x40000 marks that a drawable has to
            // be loaded further down.
            if ((dirtyFlags & 0x18004L) != 0) {
                LiveData<Integer> primaryIconData = model != null ? model.getPrimaryActionIcon() : null;
                updateLiveDataRegistration(2, primaryIconData);
                primaryIconRes = primaryIconData != null ? primaryIconData.getValue() : null;
                hasPrimaryIcon = primaryIconRes != null;
                if (hasPrimaryIcon) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            } else {
                primaryIconRes = null;
                hasPrimaryIcon = false;
            }
            // The name and the image URL both come from one state object. If the state or the
            // model is null, both stay null and the two views are cleared.
            if ((dirtyFlags & 0x18008L) != 0) {
                LiveData<NextVisitState> stateData = model != null ? model.getVisitStateLive() : null;
                updateLiveDataRegistration(3, stateData);
                NextVisitState state = stateData != null ? stateData.getValue() : null;
                if (state != null) {
                    staffImageUrl = state.getStaffImageUrl();
                    staffName = state.getName();
                } else {
                    staffName = null;
                    staffImageUrl = null;
                }
            } else {
                staffName = null;
                staffImageUrl = null;
            }
            if ((dirtyFlags & 0x18010L) != 0) {
                LiveData<String> iconUrlData = model != null ? model.getSpotReservationIconUrl() : null;
                updateLiveDataRegistration(4, iconUrlData);
                iconUrl = iconUrlData != null ? iconUrlData.getValue() : null;
            } else {
                iconUrl = null;
            }
            // Slot 5 feeds only the visibility of the primary button's progress indicator.
            if ((dirtyFlags & 0x18020L) != 0) {
                LiveData<Boolean> progressData = model != null ? model.getCheckingInLive() : null;
                updateLiveDataRegistration(5, progressData);
                primaryProgressVisible = progressData != null ? progressData.getValue() : null;
            } else {
                primaryProgressVisible = null;
            }
            if ((dirtyFlags & 0x18040L) != 0) {
                LiveData<SpotReservationState.Reserved> reservationData = model != null ? model.getSpotReservation() : null;
                updateLiveDataRegistration(6, reservationData);
                SpotReservationState reservation = reservationData != null ? reservationData.getValue() : null;
                // The label is built with the root view's context; a null reservation yields a
                // null label.
                spotReservationLabel = reservation != null ? reservation.getDisplayLabel(getRoot().getContext()) : null;
            } else {
                spotReservationLabel = null;
            }
            if ((dirtyFlags & 0x18080L) != 0) {
                LiveData<Boolean> statusVisibleData = model != null ? model.getShowSpotReservationLabel() : null;
                updateLiveDataRegistration(7, statusVisibleData);
                statusVisible = statusVisibleData != null ? statusVisibleData.getValue() : null;
            } else {
                statusVisible = null;
            }
            // Time (slot 8) and date (slot 10) are read together because a single text uses both,
            // which is why mask 0x18500 holds both bits.
            if ((dirtyFlags & 0x18500L) != 0) {
                LiveData<String> visitTimeData;
                LiveData<String> visitDateData;
                if (model != null) {
                    visitTimeData = model.getStartTimeText();
                    visitDateData = model.getStartDateText();
                } else {
                    visitTimeData = null;
                    visitDateData = null;
                }
                updateLiveDataRegistration(8, visitTimeData);
                updateLiveDataRegistration(10, visitDateData);
                visitTime = visitTimeData != null ? visitTimeData.getValue() : null;
                String visitDate = visitDateData != null ? visitDateData.getValue() : null;
                visitTimeMissing = visitTime == null;
                visitDatePrefix = visitDate + " \u00b7 ";
                dirtyFlags |= visitTimeMissing ? 0x1000000L : 0x800000L;
            } else {
                visitTime = null;
                visitDatePrefix = null;
                visitTimeMissing = false;
            }
            if ((dirtyFlags & 0x18200L) != 0) {
                LiveData<Boolean> staffImageData = model != null ? model.getShowStaffImage() : null;
                updateLiveDataRegistration(9, staffImageData);
                staffImageVisible = staffImageData != null ? staffImageData.getValue() : null;
            } else {
                staffImageVisible = null;
            }
            // Besides slot 11, the mask includes bit 0x1, because the cancel progress depends on
            // both the button's visibility and the cancelling flag.
            if ((dirtyFlags & 0x18801L) != 0) {
                LiveData<Boolean> cancelVisibleData = model != null ? model.isCancellable() : null;
                updateLiveDataRegistration(11, cancelVisibleData);
                cancelButtonVisible = cancelVisibleData != null ? cancelVisibleData.getValue() : null;
                cancelVisible = ViewDataBinding.safeUnbox(cancelButtonVisible);
                if (cancelVisible) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            } else {
                cancelButtonVisible = null;
                cancelVisible = false;
            }
            // A true value here shows the status label on its own. A false value sets 0x2000000 so
            // that slot 13 is fetched further down and decides instead.
            if ((dirtyFlags & 0x1b000L) != 0) {
                LiveData<Boolean> extraContentData = model != null ? model.getShowWaitlistLabel() : null;
                updateLiveDataRegistration(12, extraContentData);
                extraContentVisible = ViewDataBinding.safeUnbox(extraContentData != null ? extraContentData.getValue() : null);
                if (extraContentVisible) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            } else {
                extraContentVisible = false;
            }
            // Slot 14 alone decides the spot icon's visibility; the icon's URL comes separately
            // from slot 4.
            if ((dirtyFlags & 0x1c000L) != 0) {
                LiveData<Boolean> iconVisibleData = model != null ? model.getShowSpotReservationIcon() : null;
                updateLiveDataRegistration(14, iconVisibleData);
                iconVisible = iconVisibleData != null ? iconVisibleData.getValue() : null;
            } else {
                iconVisible = null;
            }
        } else {
            // Nothing was dirty, so every value falls back to an empty default. No view is written
            // below, since each write is guarded by a bit that is not set.
            staffName = null;
            extraContentVisible = false;
            cancelButtonVisible = null;
            spotReservationLabel = null;
            iconUrl = null;
            visitDatePrefix = null;
            iconVisible = null;
            primaryProgressVisible = null;
            visitTimeMissing = false;
            cancelButtonText = null;
            primaryIconRes = null;
            primaryTextRes = 0;
            visitTime = null;
            cancellingData = null;
            hasPrimaryIcon = false;
            staffImageVisible = null;
            statusVisible = null;
            cancellingValue = null;
            cancelling = false;
            staffImageUrl = null;
            noPrimaryText = false;
            cancelVisible = false;
        }

        // the cancel state is needed again once the cancel button is visible
        if ((dirtyFlags & 0x100000L) != 0) {
            // This is needed when only slot 11 changed. In that case the slot 0 group above was
            // skipped and left cancelling false, so the value is read and slot 0 re-registered
            // here; without this, the cancel progress would stay hidden during a cancel.
            LiveData<Boolean> cancellingSource = model != null ? model.getCancellingLive() : cancellingData;
            updateLiveDataRegistration(0, cancellingSource);
            cancelling = ViewDataBinding.safeUnbox(cancellingSource != null ? cancellingSource.getValue() : cancellingValue);
            if ((dirtyFlags & 0x18001L) != 0) {
                if (cancelling) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
        }
        Drawable primaryIcon;
        if ((dirtyFlags & 0x40000L) != 0) {
            int iconRes = ViewDataBinding.safeUnbox(primaryIconRes);
            // Reached only when slot 2 held a non-null id, so unboxing yields that id.
            primaryIcon = getRoot().getContext().getDrawable(iconRes);
        } else {
            primaryIcon = null;
        }
        // For a zero id this stays null and is turned into the empty string below, so getString is
        // never called with 0.
        String primaryText = (dirtyFlags & 0x8000000L) != 0 ? getRoot().getContext().getString(primaryTextRes) : null;
        long visitTextFlags = dirtyFlags & 0x18500L;
        // Example: a date of "Mon 3" and a time of "9:00" give "Mon 3 · 9:00". With a null time,
        // the enrollment_time_tbd string takes the time's place.
        String visitText = visitTextFlags != 0
                ? visitDatePrefix + (visitTimeMissing ? dateTimeText.getResources().getString(R.string.enrollment_time_tbd) : visitTime)
                : null;
        boolean extraContentShown;
        if ((dirtyFlags & 0x2000000L) != 0) {
            // Reached only when slot 12 was false. Slot 13 is registered on this path alone, and
            // its value then decides the status label.
            LiveData<Boolean> availableData = model != null ? model.isCheckedIn() : null;
            updateLiveDataRegistration(13, availableData);
            extraContentShown = ViewDataBinding.safeUnbox(availableData != null ? availableData.getValue() : null);
        } else {
            extraContentShown = false;
        }
        long primaryIconFlags = dirtyFlags & 0x18004L;
        // When the group is dirty but the id was null, the icon is forced to null so that setIcon
        // below removes any earlier icon.
        if (primaryIconFlags == 0 || !hasPrimaryIcon) {
            primaryIcon = null;
        }
        // Example: if the cancel button is visible and cancelling is true, the progress shows; if
        // the button is hidden, the progress is hidden whatever cancelling is.
        long cancelProgressFlags = dirtyFlags & 0x18801L;
        // the progress shows only while the cancel button is visible and cancelling
        boolean cancelProgressVisible = cancelProgressFlags != 0 && cancelVisible && cancelling;
        long extraContentFlags = dirtyFlags & 0x1b000L;
        // Example: slot 12 false with slot 13 true shows the label; slot 12 true shows it
        // regardless of slot 13; both false hide it.
        if (extraContentFlags != 0) {
            if (extraContentVisible) {
                extraContentShown = true;
            }
        } else {
            extraContentShown = false;
        }
        long primaryTextFlags = dirtyFlags & 0x18002L;
        // Without this, a zero text id would leave primaryText null; the empty string is written
        // instead.
        if (primaryTextFlags != 0) {
            if (noPrimaryText) {
                primaryText = "";
            }
        } else {
            primaryText = null;
        }
        // The listeners are attached only on a full rebind. A new view model alone does not
        // reattach them, which works because onClick reads the current model at click time.
        if ((dirtyFlags & 0x10000L) != 0) {
            this.mboundView1.setOnClickListener(cardClickListener);
            this.primaryButton.setOnClickListener(secondaryClickListener);
            this.cancelButton.setOnClickListener(tertiaryClickListener);
        }
        // Each view write below sits behind the same mask as the value it uses, so views whose
        // inputs did not change are left untouched.
        if (visitTextFlags != 0) {
            TextViewBindingAdapter.setText(this.dateTimeText, visitText);
        }
        if ((dirtyFlags & 0x18008L) != 0) {
            TextViewBindingAdapter.setText(this.staffNameText, staffName);
            ImageView staffImage = this.staffImage;
            // This runs whenever slot 3's group is dirty, including with a null URL when no state
            // is present.
            ImageBindingAdapterKt.loadImage(staffImage, staffImageUrl, null, "circleCrop",
                    AppCompatResources.getDrawable(staffImage.getContext(), R.drawable.ic_staff_picture_default), 48);
        }
        if (primaryTextFlags != 0) {
            TextViewBindingAdapter.setText(this.primaryButton, primaryText);
        }
        if (primaryIconFlags != 0) {
            this.primaryButton.setIcon(primaryIcon);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            ViewBindings2.bindIsVisible(this.primaryProgress, primaryProgressVisible);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            // The text follows the cancelling flag. Visibility uses mask 0x18800 instead, so a
            // change in cancelling alone updates the text and the progress but not the button's
            // visibility.
            TextViewBindingAdapter.setText(this.cancelButton, cancelButtonText);
        }
        if ((0x18800L & dirtyFlags) != 0) {
            ViewBindings2.bindIsVisible(this.cancelButton, cancelButtonVisible);
        }
        if (cancelProgressFlags != 0) {
            ViewBindings2.bindIsVisible(this.cancelProgress, cancelProgressVisible);
        }
        if ((0x1c000L & dirtyFlags) != 0) {
            // The same icon view gets its visibility from slot 14 and its SVG from slot 4, each
            // under its own mask.
            ViewBindings2.bindIsVisible(this.iconImage, iconVisible);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            CoilSvgKtxKt.loadSvg(this.iconImage, iconUrl, null);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, spotReservationLabel);
        }
        if ((dirtyFlags & 0x18080L) != 0) {
            ViewBindings2.bindIsVisible(this.statusText, statusVisible);
        }
        if ((dirtyFlags & 0x18200L) != 0) {
            ViewBindings2.bindIsVisible(this.staffImage, staffImageVisible);
        }
        if (extraContentFlags != 0) {
            // The value written here combines slots 12 and 13, as worked out above.
            ViewBindings2.bindIsVisible(this.nextVisitStatusLabel, extraContentShown);
        }
    }
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener cardClickListener;
    @Nullable
    private final android.view.View.OnClickListener secondaryClickListener;
    @Nullable
    private final android.view.View.OnClickListener tertiaryClickListener;
    /**
     * Each case reads mViewModel when the click happens, so a model set after the listeners were
     * attached is the one used. With no model the click does nothing, and an id other than 1 to 3
     * is ignored.
     */
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                NextVisitViewModel model = mViewModel;
                if (model != null) {
                    model.openVisitDetails();
                }
                break;
            }
            case 2: {
                NextVisitViewModel model = mViewModel;
                if (model != null) {
                    model.onPrimaryButtonClick();
                }
                break;
            }
            case 3: {
                NextVisitViewModel model = mViewModel;
                if (model != null) {
                    model.onCancelClick();
                }
                break;
            }
        }
    }
}
