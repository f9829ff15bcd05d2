package com.lorrilix.mobileapp.Network

import com.lorrilix.mobileapp.Model.AllProfile.AddProfile.CommonResponseModelClass
import com.lorrilix.mobileapp.Model.AuthUser
import com.lorrilix.mobileapp.Model.ErrorResponse
import com.lorrilix.mobileapp.Model.Login.LoginOtpResponseModel
import com.lorrilix.mobileapp.Model.LoginUser
import com.lorrilix.mobileapp.Model.UserDevice
import com.lorrilix.mobileapp.Utils.AppConstant
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Each call reports its result through its own StateFlow instead of returning it. Collectors first
 * see null, then the latest response or server error. StateFlow drops a value equal to the current
 * one, so a repeated identical response may not reach collectors again.
 */
class Repository {

    private val api = RetrofitClient.apiService


    private val _confirmRegisterUser = MutableStateFlow<LoginOtpResponseModel?>(null)
    var confirmRegisterUser: Flow<LoginOtpResponseModel?> = _confirmRegisterUser

    private val _verifyMobile = MutableStateFlow<LoginOtpResponseModel?>(null)
    var verifyMobile: Flow<LoginOtpResponseModel?> = _verifyMobile

    private val _verifyOtp = MutableStateFlow<LoginOtpResponseModel?>(null)
    var verifyOtp: Flow<LoginOtpResponseModel?> = _verifyOtp

    private val _verifyOtpToResetPassword = MutableStateFlow<CommonResponseModelClass?>(null)
    var verifyOtpToResetPassword: Flow<CommonResponseModelClass?> = _verifyOtpToResetPassword

    private val _sendOtpToChangeUsername = MutableStateFlow<CommonResponseModelClass?>(null)
    var sendOtpToChangeUsername: Flow<CommonResponseModelClass?> = _sendOtpToChangeUsername

    private val _verifyOtpForChangeUsername = MutableStateFlow<CommonResponseModelClass?>(null)
    var verifyOtpForChangeUsername: Flow<CommonResponseModelClass?> = _verifyOtpForChangeUsername

    private val _changePassword = MutableStateFlow<LoginOtpResponseModel?>(null)
    var changePassword: Flow<LoginOtpResponseModel?> = _changePassword

    private val _resetPassword = MutableStateFlow<LoginOtpResponseModel?>(null)
    var resetPassword: Flow<LoginOtpResponseModel?> = _resetPassword

    private val _resendOtp = MutableStateFlow<LoginOtpResponseModel?>(null)
    var resendOtp: Flow<LoginOtpResponseModel?> = _resendOtp

    private val _userDevice = MutableStateFlow<CommonResponseModelClass?>(null)
    var userDevice: Flow<CommonResponseModelClass?> = _userDevice

    /**
     * The caller passes the token without the "Bearer " prefix; it is added here.
     */
    suspend fun sendOtpToChangeUsername(token: String, user: LoginUser) {
        val response = api.sendOtoToChangeUsername(
            AppConstant.LANGUAGE,
            "YOUR_APP_ID",
            "android",
            "Bearer $token",
            user
        )
        // A 200 or 201 is emitted even when its body is null. A 202 is emitted only with a
        // non-null body.
        when {
            response.code() == 200 -> {
                _sendOtpToChangeUsername.emit(response.body())
            }

            response.code() == 201 -> {
                _sendOtpToChangeUsername.emit(response.body())
            }

            response.code() == 202 && response.isSuccessful && response.body() != null -> {
                _sendOtpToChangeUsername.emit(response.body())
            }

            else -> {
                // With no error body, the method returns without emitting, so collectors keep the
                // previous value.
                if (response.errorBody() == null) {
                    return
                }

                val gson = Gson()
                // The error body can be read only once, so it is parsed from a single string()
                // call and closed afterwards. If that text is not valid JSON, the exception leaves
                // this method and reaches the caller.
                val errorResponse = gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                response.errorBody()?.close()
                // The server error is emitted into the same flow as a success, so collectors tell
                // the two apart by responseCode.
                _sendOtpToChangeUsername.emit(
                    CommonResponseModelClass(
                        errorResponse.message, errorResponse.responseCode
                    )
                )
            }
        }
    }

    suspend fun verifyOtpToChangeUsername(token: String, username: AuthUser) {
        val response = api.verifyOtpForChangeUsername(
            AppConstant.LANGUAGE,
            "YOUR_APP_ID",
            "android",
            "Bearer $token",
            username
        )
        when {
            response.code() == 200 -> {
                _verifyOtpForChangeUsername.emit(response.body())
            }

            response.code() == 201 -> {
                _verifyOtpForChangeUsername.emit(response.body())
            }

            response.code() == 202 && response.isSuccessful && response.body() != null -> {
                _verifyOtpForChangeUsername.emit(response.body())
            }

            else -> {
                if (response.errorBody() == null) {
                    return
                }

                val gson = Gson()
                val errorResponse = gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                response.errorBody()?.close()
                _verifyOtpForChangeUsername.emit(
                    CommonResponseModelClass(
                        errorResponse.message, errorResponse.responseCode
                    )
                )
            }
        }
    }

    /**
     * Unlike the username calls, this request carries no bearer token.
     */
    suspend fun changePassword(user: LoginUser) {
        val response = api.changePassword(
            AppConstant.LANGUAGE, "YOUR_APP_ID", "android", user
        )
        when {
            response.code() == 200 -> {
                _changePassword.emit(response.body())
            }

            response.code() == 201 -> {
                _changePassword.emit(response.body())
            }

            response.code() == 202 && response.isSuccessful && response.body() != null -> {
                _changePassword.emit(response.body())
            }

            else -> {
                if (response.errorBody() == null) {
                    return
                }

                val gson = Gson()
                val errorResponse = gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                response.errorBody()?.close()
                // Only message and responseCode are filled; every other field of the model keeps
                // its default.
                _changePassword.emit(
                    LoginOtpResponseModel(
                        message = errorResponse.message,
                        responseCode = errorResponse.responseCode
                    )
                )
            }
        }
    }

    suspend fun resetPassword(user: AuthUser) {
        val response = api.resetPassword(
            AppConstant.LANGUAGE, "YOUR_APP_ID", "android", user
        )
        when {
            response.code() == 200 -> {
                _resetPassword.emit(response.body())
            }

            response.code() == 201 -> {
                _resetPassword.emit(response.body())
            }

            response.code() == 202 && response.isSuccessful && response.body() != null -> {
                _resetPassword.emit(response.body())
            }

            else -> {
                if (response.errorBody() == null) {
                    return
                }

                val gson = Gson()
                val errorResponse = gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                response.errorBody()?.close()
                _resetPassword.emit(
                    LoginOtpResponseModel(
                        message = errorResponse.message,
                        responseCode = errorResponse.responseCode
                    )
                )
            }
        }
    }

    suspend fun resendOtp(user: AuthUser) {
        val response = api.resendOtp(
            AppConstant.LANGUAGE, "YOUR_APP_ID", "android", user
        )
        when {
            response.code() == 200 -> {
                _resendOtp.emit(response.body())
            }

            response.code() == 201 -> {
                _resendOtp.emit(response.body())
            }

            response.code() == 202 && response.isSuccessful && response.body() != null -> {
                _resendOtp.emit(response.body())
            }

            else -> {
                if (response.errorBody() == null) {
                    return
                }

                val gson = Gson()
                val errorResponse = gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                response.errorBody()?.close()
                _resendOtp.emit(
                    LoginOtpResponseModel(
                        message = errorResponse.message,
                        responseCode = errorResponse.responseCode
                    )
                )
            }
        }
    }

    /**
     * Unlike the other calls, any 2xx with a non-null body counts as success, not just 200, 201 or
     * 202.
     */
    suspend fun userDevice(token: String, user: UserDevice) {
        val response = api.userDevice(
            AppConstant.LANGUAGE,
            "YOUR_APP_ID",
            "android",
            "Bearer $token",
            user
        )
        when {
            response.isSuccessful && response.body() != null -> {
                _userDevice.emit(response.body())
            }

            else -> {
                // A 2xx with a null body also lands here. Retrofit gives no error body for
                // successful responses, so nothing is emitted.
                if (response.errorBody() == null) {
                    return
                }

                // Reading and parsing are guarded here, so a bad error body is still reported. For
                // example, a 502 with an HTML page emits ("Server TimeOut", 502).
                try {
                    val gson = Gson()
                    val errorResponse = gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                    response.errorBody()?.close()
                    _userDevice.emit(
                        CommonResponseModelClass(
                            message = errorResponse.message,
                            responseCode = errorResponse.responseCode
                        )
                    )
                } catch (e: Exception) {
                    // Error body could not be read or parsed: report a timeout with the HTTP code
                    _userDevice.emit(
                        CommonResponseModelClass(
                            "Server TimeOut", response.code()
                        )
                    )
                }
            }
        }
    }

}
