/*
 * Turns the latest class entity's booking status into UI state: whether booking or waitlisting is
 * still possible, and which string resource describes the user's status.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.weldaza.properrideshop.R
import app.model2.BookingStatus
import app.model2.ClassEntity

class ClassUserViewModel : ViewModel() {
    private val entityData = MutableLiveData<ClassEntity>()

    val isBookableOrWaitlistable: LiveData<Boolean> = entityData.map {
        when (it.bookabilityState) {
            is BookingStatus.Waitlisted -> false
            is BookingStatus.Booked -> false
            else -> true
        }
    }

    val userTextId = run {
        val result = MediatorLiveData<Int>()
        // Starts with the empty message so observers have a value before any entity is set.
        result.value = R.string.empty_message
        result.addSource(entityData) {
            // Any status other than the three named ones falls back to the booking text.
            result.value = when (it.bookabilityState) {
                is BookingStatus.Waitlistable -> R.string.waitlisting_for_user
                is BookingStatus.Waitlisted -> R.string.waitlisted_for_user
                is BookingStatus.Booked -> R.string.booked_for_user
                else -> R.string.booking_for_user
            }
        }
        result
    }

    fun setEntity(entity: ClassEntity) {
        entityData.postValue(entity)
    }
}
