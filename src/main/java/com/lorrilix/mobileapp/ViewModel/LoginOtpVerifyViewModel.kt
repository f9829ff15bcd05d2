/*
 * Sends a login OTP for verification through the repository and exposes the repository's
 * verification result flow to the UI.
 */
package com.lorrilix.mobileapp.ViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrilix.mobileapp.Model.AuthUser
import com.lorrilix.mobileapp.Model.Login.LoginVerifyResponseModel
import com.lorrilix.mobileapp.Network.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LoginOtpVerifyViewModel @Inject constructor(private val repository: Repository) :
    ViewModel() {


    val verifyotp: StateFlow<LoginVerifyResponseModel?>
        get() = repository.verifyOtp


    fun verifyotp(userName: String, otp: String, otpType: String) {
        viewModelScope.launch {
            // This runs before the request in the same coroutine, so anything it resets is reset
            // before verifyLoginOtp starts.
            repository.clearOtp()
            // Only the user name, the OTP and the OTP type are set, and the second and fifth
            // arguments stay null.
            val model = AuthUser(userName, null,otp,otpType,null)
            repository.verifyLoginOtp(model)

        }
    }
}
