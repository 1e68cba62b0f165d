/*
 * Holds the chosen staff for a class and derives display state from it. name maps the choice to a
 * full name. isSubstitute combines the staff kind with the booking details' highlight flag. submit
 * emits a one-shot event only when a non-blank name exists. The setters post their values, so
 * derived LiveData update later.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import settings.ClassBookingDetails
import com.weldaza.fma.core.functional.SingleEventMutableLiveData
import app.common.fullName
import kotlin.jvm.internal.Ref
import app.model2.StaffChoice

class ClassStaffViewModel : ViewModel() {
    private val staffEntity = MutableLiveData<StaffChoice>()

    val staff: LiveData<StaffChoice>
        get() = staffEntity

    /**
     * Staff choices that are neither named nor substitute map to an empty string.
     */
    private fun entityName(staffChoice: StaffChoice): String =
        when (staffChoice) {
            is StaffChoice.NamedStaff -> staffChoice.staff.fullName()
            is StaffChoice.SubstituteStaff -> staffChoice.staff.fullName()
            else -> ""
        }

    val name: LiveData<String> = staff.map {
        entityName(it)
    }

    fun hasName() = staff.value?.let {
        val staffName = when (it) {
            is StaffChoice.NamedStaff -> it.staff.staffName
            is StaffChoice.SubstituteStaff -> it.staff.staffName
            else -> null
        }
        // A null staffName makes the safe call yield null, which is not equal to false. So this is
        // true only for a non-blank name, and no staff value at all also gives false.
        staffName?.isNullOrBlank() == false
    } ?: false

    private val substituteEntity = MutableLiveData<ClassBookingDetails>()

    // True only when substitutes are to be highlighted and the current staff is a substitute
    val isSubstitute = run {
        val result = MediatorLiveData<Boolean>()

        val bothTrue = { a: Boolean, b: Boolean -> a && b }
        // Each ref keeps the last value seen from its source and starts false. The result
        // therefore stays false until both sources have emitted.
        val showSubstituteInRed = Ref.BooleanRef()
        val isSubstituteStaff = Ref.BooleanRef()
        result.addSource(substituteEntity) {
            showSubstituteInRed.element = it.substituteInRed
            result.value = bothTrue(showSubstituteInRed.element, isSubstituteStaff.element)
        }
        result.addSource(staffEntity) {
            isSubstituteStaff.element = it is StaffChoice.SubstituteStaff
            result.value = bothTrue(showSubstituteInRed.element, isSubstituteStaff.element)
        }
        result
    }

    private val submitTrigger = SingleEventMutableLiveData<Boolean>()

    val submitEvents: LiveData<Boolean> = submitTrigger

    fun setSubstituteEntity(entity: ClassBookingDetails) {
        substituteEntity.postValue(entity)
    }

    fun setStaffEntity(entity: StaffChoice) {
        staffEntity.postValue(entity)
    }

    fun submit() {
        // hasName reads staff.value, which does not yet include a setStaffEntity that was posted
        // but not delivered.
        if (hasName()) {
            submitTrigger.postValue(true)
        }
    }

    fun enabled(): LiveData<Boolean> = submitEvents

    fun pickAction(): LiveData<StaffChoice> = staff

    fun isClickable(): Boolean = hasName()
}
