/*
 * Backs the migration form by checking email and password through the injected field validator and
 * by running account creation, handing the outcome to the fragment as LiveData.
 */
package com.weldaza.fma.feature.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import mapper.CreateIdentityUserInputMapper
import app.model.IdentityUser
import app.model.PasswordError
import app.params.MigrationRequest
import validation.ValidationParams
import com.weldaza.fma.core.functional.Result
import com.weldaza.fma.core.functional.composeWithResult
import com.weldaza.fma.feature.authentication.domain.interactor.CreateAccount
import com.weldaza.fma.feature.authentication.domain.interactor.CreateAccountFieldValidator
import kotlinx.coroutines.flow.flow

class MigrationStepTwoViewModel(
    private val migrationValidation: CreateAccountFieldValidator,
    private val createAccount: CreateAccount
) : ViewModel() {

    /**
     * The flow emits the one result of createAccount on the mapped input; it runs when the
     * LiveData gets an active observer, in viewModelScope's context, so clearing the view model
     * cancels it.
     */
    fun migrate(param: MigrationRequest): LiveData<Result<IdentityUser>> = flow {
        val dataInput = CreateIdentityUserInputMapper.map(param)
        emit(createAccount(dataInput))
    }.composeWithResult().asLiveData(viewModelScope.coroutineContext)

    /**
     * Email errors come first, then password errors; an empty list means both fields passed.
     */
    fun validateFields(email: String, password: String): List<PasswordError> {
        val errors = mutableListOf<PasswordError>()
        errors.addAll(migrationValidation(ValidationParams.Email(email)))
        errors.addAll(migrationValidation(ValidationParams.Password(password)))
        return errors
    }
}
