/*
 * Exposes a country list and checks the name and country fields of a form. countries is set up
 * once, when the view model is created, by calling getCountries and turning the resulting flow
 * into LiveData collected in viewModelScope's context, so its work is tied to the view model's
 * lifetime. validateFields is synchronous and does not depend on countries.
 */
package com.weldaza.fma.feature.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.core.functional.composeWithResult
import com.weldaza.fma.feature.authentication.domain.interactor.CreateAccountFieldValidator
import com.weldaza.fma.feature.login.domain.interactor.GetCountries
import app.model.PasswordError
import app.params.GetCountriesParam
import validation.ValidationParams

class LoginViewModel2(
    getCountries: GetCountries,
    private val validate: CreateAccountFieldValidator
) : ViewModel() {

    val countries = getCountries(GetCountriesParam()).composeWithResult().asLiveData(viewModelScope.coroutineContext)


    /**
     * Runs all three checks even when an earlier one fails and joins their errors in the order
     * first name, last name, country. An empty list means every field passed, and a null
     * countryCode is handed to the validator as is.
     */
    fun validateFields(
        firstName: String,
        lastName: String,
        countryCode: String?
    ): List<PasswordError> {
        val errorList = mutableListOf<PasswordError>()

        // Validate first/last name
        errorList.addAll(validate(ValidationParams.FirstNameParam(firstName)))
        errorList.addAll(validate(ValidationParams.LastNameParam(lastName)))

        // Validate country code
        errorList.addAll(validate(ValidationParams.CountryCodeParam(countryCode)))
        return errorList
    }
}
