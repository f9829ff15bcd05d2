/*
 * Runs user registration and loads extra form fields through the repository, which holds each
 * result in a StateFlow. Callers call registerUser or getAdditonalField and then observe the
 * matching flow. The two operations share no state here.
 */
package com.lorrilix.mobileapp.ViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrilix.mobileapp.Model.AdditionalFieldResponseModel
import com.lorrilix.mobileapp.Model.Login.LoginOtpResponseModel
import com.lorrilix.mobileapp.Model.RegisterUserModel
import com.lorrilix.mobileapp.Network.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class RegistrationViewModel @Inject constructor(
    private val repository: Repository
) : ViewModel() {

    /**
     * This property has the same name as the registerUser function. Kotlin tells them apart
     * because one is read as a property and the other is called.
     */
    val registerUser: StateFlow<LoginOtpResponseModel?> get() = repository.registerUser

    val additionalField: StateFlow<AdditionalFieldResponseModel?> get() = repository.additionalField

    fun registerUser(userData: RegisterUserModel) {
        viewModelScope.launch {
            //clear the old one always
            repository.clearRegisterUser()
            // This runs after the clear in the same coroutine, so the clear has finished before
            // the new request starts.
            repository.registerUser(userData)
        }
    }
    /**
     * There is no token or argument, so the repository decides what to request.
     */
    fun getAdditonalField(){
        viewModelScope.launch {
            repository.getAdditionalField()
        }
    }
}
