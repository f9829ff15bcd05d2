/*
 * Starts OTP login and OTP resending through the Repository, building an AuthUser from phone or
 * email input. Each request runs on viewModelScope, and its outcome appears on authUserData or
 * resendOtp, both read straight from the repository.
 */
package com.lorrilix.mobileapp.ViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrilix.mobileapp.Model.AuthResponseModel
import com.lorrilix.mobileapp.Model.AuthUser
import com.lorrilix.mobileapp.Model.Login.LoginOtpResponseModel
import com.lorrilix.mobileapp.Network.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class UserAuthViewModel @Inject constructor(
    private val repository: Repository
) : ViewModel() {


    val authUserData: StateFlow<AuthResponseModel?>
        get() = repository.authUserData

    val resendOtp: StateFlow<LoginOtpResponseModel?>
        get() = repository.resendOtp

    fun getAuthUserData(textUser: String,countryCode: String) {
        viewModelScope.launch {

            // Clears the previous response first, so observers of authUserData don't act on a
            // stale result from an earlier attempt before the new one arrives.
            repository.clearAuthUserData()
            val authUser = AuthUser(textUser, countryCode)
            repository.getAuthUserData(authUser)
        }
    }

    fun getAuthUserDataEmail(textUser: String) {
        viewModelScope.launch {

            repository.clearAuthUserData()
            val authUser = AuthUser(textUser)
            repository.getAuthUserData(authUser)
        }
    }

    fun resendOtp(username: String, otpType: String,dialCode: String) {
        viewModelScope.launch {
            // The third argument is the OTP slot, left null because only a new code is being
            // requested; the email variant below also passes null for the dial code.
            val authUser = AuthUser(username,dialCode,null,otpType)
            repository.resendOtp(authUser)
        }
    }

    fun resendOtpForEmail(username: String, otpType: String) {
        viewModelScope.launch {
            val authUser = AuthUser(username,null,null,otpType)
            repository.resendOtp(authUser)
        }
    }
}
