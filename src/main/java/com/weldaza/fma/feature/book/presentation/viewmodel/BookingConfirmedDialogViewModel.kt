/*
 * Holds the state of a dialog confirming a booking. It exposes the booked class name, whether the
 * dialog is visible, and which button was chosen. Button presses are posted as Android dialog
 * button constants, which the view observes through actionEvents.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import android.content.DialogInterface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.booking.BookedClassDialogArgument
import com.weldaza.fma.core.functional.SingleEventMutableLiveData
import com.weldaza.fma.feature.book.domain.interactor.AddClassesToCalendar
import com.weldaza.fma.feature.book.domain.interactor.ClassListFetcher
import com.weldaza.fma.feature.renmelix.domain.interactor.HasRelatedUsers
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedUserIdentityStringInteractor

class BookingConfirmedDialogViewModel(
    private val getUserCalendars: ClassListFetcher,
    private val addClassesToCalendar: AddClassesToCalendar,
    private val hasRelatedUsers: HasRelatedUsers,
    private val getIdentityUserFirstName: GetSelectedUserIdentityStringInteractor
) : ViewModel() {

    /**
     * className stays empty until this holds a value, because map only emits after its source
     * does.
     */
    private val bookedClass = MutableLiveData<BookedClassDialogArgument>()

    val className: LiveData<String> = bookedClass.map {
        it.className
    }

    /**
     * Starts at true, so the dialog counts as visible from the moment the model is created.
     */
    private val isDialogVisible = MutableLiveData(true)
    val dialogVisible: LiveData<Boolean> = isDialogVisible


    /**
     * Kept private and mutable; observers only see the read-only actionEvents view of it.
     */
    private val actionEvent = SingleEventMutableLiveData<Int>()
    val actionEvents: LiveData<Int> = actionEvent


    /**
     * postValue delivers the value on the main thread, so this can be called from any thread.
     */
    fun onCancel() {
        actionEvent.postValue(DialogInterface.BUTTON_POSITIVE)
    }

    fun onSkip() {
        actionEvent.postValue(DialogInterface.BUTTON_NEGATIVE)
    }

}
