/*
 * Starts login requests on the view model's coroutine scope and exposes the repository's login and
 * OTP replies as read-only state flows. A screen calls one of the request methods and then
 * observes loginData or loginOtp for the result. Each password login clears the repository's login
 * data before sending the new request. OTP requests do not clear loginOtp first.
 */
package com.lorrilix.mobileapp.ViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrilix.mobileapp.Model.AuthUser
import com.lorrilix.mobileapp.Model.Login.LoginData
import com.lorrilix.mobileapp.Model.Login.LoginOtpResponseModel
import com.lorrilix.mobileapp.Model.LoginUser
import com.lorrilix.mobileapp.Network.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(private val repository: Repository): ViewModel() {

    /**
     * A getter rather than a stored copy: each read returns the repository's own flow, so the
     * state lives in Repository.
     */
    val loginData : StateFlow<LoginData?>
        get() = repository.loginData
    val loginOtp : StateFlow<LoginOtpResponseModel?>
        get() = repository.loginOtp

    fun getLoginDataEmail(textUser:String,textPassword:String,deviceId:String) {
        viewModelScope.launch {
            // Runs before getLoginUser in the same coroutine, so the clear always happens before
            // the new request is sent.
            repository.clearLoginData()
            repository.getLoginUser(LoginUser(
                textUser, textPassword, deviceId
            ))
        }
    }



    fun getLoginData(textUser: String, textPassword: String, dialCode:String, deviceId: String){
        viewModelScope.launch {
            repository.clearLoginData()
            // The dial code is passed last here, after deviceId, as the fourth LoginUser argument;
            // the e-mail variant builds LoginUser with only three arguments.
            repository.getLoginUser(LoginUser(textUser, textPassword,deviceId ,dialCode))
        }
    }

    fun getLoginOtp(dialCode:String,username:String,otpType:String){
        viewModelScope.launch {
            // The third AuthUser argument is always null for login OTP requests.
            repository.getLoginUserWithOtp(AuthUser(username, dialCode,null, otpType))
        }
    }
    fun getLoginOtpEmail(username:String,otpType:String){
        viewModelScope.launch {
            // Same request as getLoginOtp, but the dial code is null because the username is an
            // e-mail address.
            repository.getLoginUserWithOtp(AuthUser(username,null,null, otpType))
        }
    }
    /**
     * The personal-info screen's form of getLoginOtp (arguments in another order; the dial code is
     * "" for an e-mail address). The reply arrives on loginOtp.
     */
    fun sendVerifyOtp(otpType: String, username: String, dialCode: String) {
        getLoginOtp(dialCode, username, otpType)
    }
}
