package com.lorrilix.mobileapp.Network

import com.lorrilix.mobileapp.Model.AllProfile.AddProfile.CommonResponseModelClass
import com.lorrilix.mobileapp.Model.AllProfile.UpdateProfileModel.UpdateProfile
import com.lorrilix.mobileapp.Model.AllProfile.UpdateProfileModel.UpdateProfileModelClass
import com.lorrilix.mobileapp.Model.AllProfile.VerifyOTP.OTPVerifyModel
import com.lorrilix.mobileapp.Model.AllProfile.VerifyOTP.OTPVerifyModelClass
import com.lorrilix.mobileapp.Model.AllProfile.VerifyProfilePin.VerifyProfilePinModel
import com.lorrilix.mobileapp.Model.AuthUser
import com.lorrilix.mobileapp.Model.ErrorResponse
import com.lorrilix.mobileapp.Model.ResendOTPModel
import com.lorrilix.mobileapp.Utils.AppConstant
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Wraps the profile and OTP endpoints. Each call publishes its outcome, either the success body or
 * a parsed error, into its own state flow instead of returning it.
 */
class Repository {

    private val api: Api

    /**
     * Each flow starts with an empty model, so a collector receives that default before any call
     * completes.
     */
    private val _verifyProfilePin: MutableStateFlow<CommonResponseModelClass?> =
        MutableStateFlow(CommonResponseModelClass())

    private val _forgotPassword: MutableStateFlow<CommonResponseModelClass?> =
        MutableStateFlow(CommonResponseModelClass())

    private val _verifyOTP: MutableStateFlow<OTPVerifyModelClass?> =
        MutableStateFlow(OTPVerifyModelClass())

    private val _resendOTP: MutableStateFlow<CommonResponseModelClass?> =
        MutableStateFlow(CommonResponseModelClass())

    private val _updateProfile: MutableStateFlow<UpdateProfileModelClass?> =
        MutableStateFlow(UpdateProfileModelClass())

    //Verify Profile Pin Call
    suspend fun verifyProfilePin(
        token: String, profileId: String, model: VerifyProfilePinModel
    ) {
        // Callers pass the bare token, because the "Bearer " prefix is added here.
        val response = api.verifyProfilePin(AppConstant.LANGUAGE, "YOUR_API_KEY", "android",
            "Bearer ".plus(token), profileId, model)
        // Because && binds tighter than ||, a 200 or 201 reply is emitted even when its body is
        // null. The isSuccessful and non-null checks apply only to 202. Other 2xx codes come with
        // no error body, so they match neither branch and the flow keeps its previous value.
        if (response.code() == 200
            || response.code() == 201
            || response.code() == 202
            && response.isSuccessful
            && response.body() != null
        ) {
            _verifyProfilePin.emit(response.body() as CommonResponseModelClass?)
        } else if (response.errorBody() != null) {
            // The error stream is read once here. Everything after this line works from the parsed
            // object, not from the body.
            val errorBody = Gson().fromJson(response.errorBody()?.string(),
                ErrorResponse::class.java)
            // Closing releases the connection held by the error body after it has been read.
            response.errorBody()?.close()
            // Only the response code and message are carried over from the error payload.
            _verifyProfilePin.emit(CommonResponseModelClass(
                responseCode = errorBody.responseCode, message = errorBody.message))
        }
    }

    //Forgot Password Call
    suspend fun forgotPassword(
        token: String, profileId: String, otpPinValue: AuthUser
    ) {
        val response = api.forgotPassword(AppConstant.LANGUAGE, "YOUR_API_KEY", "android",
            "Bearer ".plus(token), profileId, otpPinValue)
        // The same precedence applies here as in verifyProfilePin: only a 202 reply is checked for
        // a non-null body.
        if (response.code() == 200
            || response.code() == 201
            || response.code() == 202
            && response.isSuccessful
            && response.body() != null
        ) {
            _forgotPassword.emit(response.body() as CommonResponseModelClass?)
        } else if (response.errorBody() != null) {
            val errorBody = Gson().fromJson(response.errorBody()?.string(),
                ErrorResponse::class.java)
            response.errorBody()?.close()
            _forgotPassword.emit(CommonResponseModelClass(
                responseCode = errorBody.responseCode, message = errorBody.message))
        }
    }

    //OTP Verification Calling
    suspend fun verifyOtpValue(
        token: String, otpPinValue: OTPVerifyModel
    ) {
        val response = api.verifyOtpPin(AppConstant.LANGUAGE, "YOUR_API_KEY", "android",
            "Bearer ".plus(token), otpPinValue)
        if (response.code() == 200
            || response.code() == 201
            || response.code() == 202
            && response.isSuccessful
            && response.body() != null
        ) {
            _verifyOTP.emit(response.body() as OTPVerifyModelClass?)
        } else if (response.errorBody() != null) {
            val errorBody = Gson().fromJson(response.errorBody()?.string(),
                ErrorResponse::class.java)
            response.errorBody()?.close()
            _verifyOTP.emit(OTPVerifyModelClass(
                responseCode = errorBody.responseCode, message = errorBody.message))
        }
    }

    //OTP Resend Calling
    suspend fun resendOtpValue(
        token: String, model: ResendOTPModel
    ) {
        val response = api.resendOtpPin(AppConstant.LANGUAGE, "YOUR_API_KEY", "android",
            "Bearer ".plus(token), model)
        if (response.code() == 200
            || response.code() == 201
            || response.code() == 202
            && response.isSuccessful
            && response.body() != null
        ) {
            _resendOTP.emit(response.body() as CommonResponseModelClass?)
        } else if (response.errorBody() != null) {
            val errorBody = Gson().fromJson(response.errorBody()?.string(),
                ErrorResponse::class.java)
            response.errorBody()?.close()
            _resendOTP.emit(CommonResponseModelClass(
                responseCode = errorBody.responseCode, message = errorBody.message))
        }
    }

    //Profile update Calling
    suspend fun updateProfile(token: String, profileId: String, profile: UpdateProfile) {
        val response = api.updateProfile(AppConstant.LANGUAGE, "YOUR_API_KEY", "android",
            "Bearer ".plus(token), profileId, profile)
        if (response.code() == 200
            || response.code() == 201
            || response.code() == 202
            && response.isSuccessful
            && response.body() != null
        ) {
            _updateProfile.emit(response.body() as UpdateProfileModelClass?)
        } else if (response.errorBody() != null) {
            val errorBody = Gson().fromJson(response.errorBody()?.string(),
                ErrorResponse::class.java)
            response.errorBody()?.close()
            _updateProfile.emit(UpdateProfileModelClass(
                responseCode = errorBody.responseCode, message = errorBody.message))
        }
    }

}
