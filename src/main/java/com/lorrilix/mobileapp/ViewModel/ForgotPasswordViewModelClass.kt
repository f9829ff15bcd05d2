/*
 * Turns the forgot-password, profile PIN, OTP verify and OTP resend actions into Repository
 * requests, and exposes the Repository's StateFlows so the screen can read their results. Each
 * function that launches work runs a coroutine in viewModelScope. Inside it, a no-argument
 * Repository method runs first, then the request model is built and sent with the token. verifyOtp
 * and resendOtp sit on top of these. They read the saved oauth_token, choose the mobile number or
 * the e-mail address, and then call verifyOtpPin or resendOtpPin.
 */
package com.lorrilix.mobileapp.ViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrilix.mobileapp.Model.AllProfile.AddProfile.CommonResponseModelClass
import com.lorrilix.mobileapp.Model.AllProfile.VerifyOTP.OTPVerifyModel
import com.lorrilix.mobileapp.Model.AllProfile.VerifyOTP.OTPVerifyModelClass
import com.lorrilix.mobileapp.Model.AllProfile.VerifyProfilePin.VerifyProfilePinModel
import com.lorrilix.mobileapp.Model.AuthUser
import com.lorrilix.mobileapp.Model.ResendOTPModel
import com.lorrilix.mobileapp.Network.Repository
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class ForgotPasswordViewModelClass @Inject constructor(
    private val repository: Repository
) : ViewModel() {

    val forgotPassword: StateFlow<CommonResponseModelClass?> get() = repository.forgotPassword

    fun forgotPassword(token: String, profileId: String, username: String, countryDialCode: String, otpType: String?) {
        viewModelScope.launch {
            // This runs before the request in the same coroutine, so it always finishes before
            // forgotPassword is sent.
            repository.forgotOtpClickData()
            // The arguments are positional: the dial code goes second, and the third and fifth
            // arguments stay null.
            val forgotpass = AuthUser(username, countryDialCode, null, otpType, null)
            repository.forgotPassword(token, profileId, forgotpass)
        }
    }
    fun forgotPasswordForEmail(token: String, profileId: String, username: String, otpType: String?) {
        viewModelScope.launch {
            repository.forgotOtpClickData()
            // This builds the same AuthUser as forgotPassword but with a null dial code, so both
            // paths share one Repository call and the forgotPassword flow.
            val forgotpass = AuthUser(username, null, null, otpType, null)
            repository.forgotPassword(token, profileId, forgotpass)
        }
    }

    fun verifyProfilePin(token: String, profileId: String, profilePin: String) {
        viewModelScope.launch {
            repository.verifyProfilePinData()
            // profileId is passed both as a call argument and inside the request body.
            val verifyProfilePinModel = VerifyProfilePinModel(profilePin, profileId)
            repository.verifyProfilePin(token, profileId, verifyProfilePinModel)
        }
    }

    val verifyProfilePin: StateFlow<CommonResponseModelClass?> get() = repository.verifyProfilePin

    //Verify OTP

    val verifyOtpPin: StateFlow<OTPVerifyModelClass?> get() = repository.verifyOTP

    fun verifyOtpPin(token: String, username: String, otp: String, otpType: String, deviceId: String) {
        viewModelScope.launch {
            // This runs before the request body is built and sent. The outcome appears later in
            // the verifyOtpPin flow, not as a return value.
            repository.verifyOtpPin()
            val otpVerifyModel = OTPVerifyModel(username, otp, otpType, deviceId)

            repository.verifyOtpValue(token, otpVerifyModel)
        }
    }

    //Resend OTP
    val resendOtpPin: StateFlow<CommonResponseModelClass?> get() = repository.resndOTP

    fun resendOtpPin(token: String, username: String, otp_type: String) {
        viewModelScope.launch {
            repository.resendOtpClickData()
            val resendOTPModel = ResendOTPModel(username, otp_type)
            repository.resendOtpValue(token, resendOTPModel)
        }
    }

    /**
     * The OTP screen's form of verifyOtpPin and resendOtpPin: the stored mobile number is used, or
     * the e-mail address when none is stored, with the saved token and the "profile_pin_reset"
     * purpose, as OtpValueChangeHandler and ResendOtpAction send them. Without a saved token
     * nothing is sent.
     */
    fun verifyOtp(mobile: String?, email: String?, otp: String, deviceId: String) {
        SharedPreferencesManager.getSavedString("oauth_token", null)?.let {
            // The mobile number wins whenever it has non-blank text. For example, if mobile is "
            // " and email is set, the e-mail is sent as the username.
            verifyOtpPin(it, if (mobile.isNullOrBlank()) email.toString() else mobile, otp, "profile_pin_reset", deviceId)
        }
    }

    fun resendOtp(mobile: String?, email: String?) {
        SharedPreferencesManager.getSavedString("oauth_token", null)?.let {
            resendOtpPin(it, if (mobile.isNullOrBlank()) email.toString() else mobile, "profile_pin_reset")
        }
    }
}
