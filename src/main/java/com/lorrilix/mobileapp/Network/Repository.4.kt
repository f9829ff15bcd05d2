package com.lorrilix.mobileapp.Network

import com.lorrilix.mobileapp.Model.AdditionalFieldResponseModel
import com.lorrilix.mobileapp.Model.AuthResponseModel
import com.lorrilix.mobileapp.Model.AuthUser
import com.lorrilix.mobileapp.Model.ErrorResponse
import com.lorrilix.mobileapp.Model.Login.LoginData
import com.lorrilix.mobileapp.Model.Login.LoginOtpResponseModel
import com.lorrilix.mobileapp.Model.Login.LoginVerifyResponseModel
import com.lorrilix.mobileapp.Model.LoginUser
import com.lorrilix.mobileapp.Model.RegisterUserModel
import com.lorrilix.mobileapp.Utils.AppConstant
import com.google.gson.Gson

/**
 * Each method calls one endpoint with the language, app id and platform, then emits either the
 * body or a model built from ErrorResponse to its own flow. The methods return nothing.
 */
class Repository {

    /**
     * This method is used to get additional fields list
     * and emits the result (or the parsed error) to the additional field flow
     * */

    suspend fun getAdditionalField() {
        val response = api.getAdditionalFields(AppConstant.LANGUAGE,"YOUR_APP_ID","android")
        // The null-body and isSuccessful checks apply only to 202, so a 200 or 201 emits body()
        // even when it is null. Other 2xx codes such as 204 go to the else branch.
        if ((response.code() == 200) || (response.code() == 201) || (response.code() == 202 && response.isSuccessful
                    && response.body() != null)
        ) {
            _additonalField.emit(response.body())
        } else {
            // A successful response has no error body, so a 2xx code other than 200-202 returns
            // here and nothing is emitted. The flow then keeps its last value.
            if (response.errorBody() == null) {
                return
            }

            // string() consumes the error body, so it can be read only once. Closing it afterwards
            // releases the connection.
            val err = Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            response.errorBody()?.close()

            // An error becomes an instance of the same model type as a success, so a collector
            // tells them apart by message and errorCode.
            _additonalField.emit(AdditionalFieldResponseModel(message= err.message,errorCode= err.responseCode))
        }
    }

    /**
     * This method is used to authenticate user
     * and emits the result (or the parsed error) to the auth user flow
     * */

    suspend fun getAuthUserData(checkUser: AuthUser) {
        val response =  api.authUser(AppConstant.LANGUAGE,"YOUR_APP_ID","android",checkUser)

        // Same status and error handling as getAdditionalField.
        if ((response.code() == 200) || (response.code() == 201) || (response.code() == 202 && response.isSuccessful
                    && response.body() != null)
        ) {
            _authUser.emit(response.body())
        } else {
            if (response.errorBody() == null) {
                return
            }

            val err = Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            response.errorBody()?.close()

            _authUser.emit(AuthResponseModel(err.responseCode,message = err.message))
        }
    }

    /**
     * This method is used to submit login user data to the server
     * and emits the result (or the parsed error) to the login data flow
     * */

    suspend fun getLoginUser(loginUser: LoginUser) {
        val response =  api.loginUser(AppConstant.LANGUAGE,"YOUR_APP_ID","android",loginUser)
        if ((response.code() == 200) || (response.code() == 201) || (response.code() == 202 && response.isSuccessful
                    && response.body() != null)
        ) {
            _loginData.emit(response.body())
        } else {
            if (response.errorBody() == null) {
                return
            }

            val err = Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            response.errorBody()?.close()

            _loginData.emit(LoginData(message = err.message,responseCode = err.responseCode))
        }
    }

    /**
     * This method is used to request a login OTP for the user
     * and emits the result (or the parsed error) to the login OTP flow
     * */

    suspend fun getLoginUserWithOtp(user: AuthUser) {
        val response =  api.loginUserWithOtp(AppConstant.LANGUAGE,"YOUR_APP_ID","android",user)
        if ((response.code() == 200) || (response.code() == 201) || (response.code() == 202 && response.isSuccessful
                    && response.body() != null)
        ) {
            _loginOtp.emit(response.body())
        } else {
            if (response.errorBody() == null) {
                return
            }

            val err = Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            response.errorBody()?.close()

            _loginOtp.emit(LoginOtpResponseModel(message = err.message,responseCode = err.responseCode))
        }
    }

    /**
     * This method is used to verify user login otp
     * and emits the result (or the parsed error) to the verify OTP flow
     * */

    suspend fun verifyLoginOtp(user: AuthUser) {
        val response =  api.verifyLoginOtp(AppConstant.LANGUAGE,"YOUR_APP_ID","android",user)
        if ((response.code() == 200) || (response.code() == 201) || (response.code() == 202 && response.isSuccessful
                    && response.body() != null)
        ) {
            _verifyOtp.emit(response.body())
        } else {
            if (response.errorBody() == null) {
                return
            }
            val err = Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            response.errorBody()?.close()

            _verifyOtp.emit(LoginVerifyResponseModel(message = err.message,responseCode = err.responseCode))
        }
    }

    /**
     * This method is used to submit new user details to server
     * and emits the result (or the parsed error) to the register user flow
     * */

    suspend fun registerUser(model: RegisterUserModel) {
        val response =  api.registerUser(AppConstant.LANGUAGE,"YOUR_APP_ID","android",model)

        if ((response.code() == 200) || (response.code() == 201) || (response.code() == 202 && response.isSuccessful
                    && response.body() != null)
        ) {
            _registerUser.emit(response.body())
        } else {
            if (response.errorBody() == null) {
                return
            }

            val err = Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            response.errorBody()?.close()

            // The error is wrapped in LoginOtpResponseModel, so _registerUser must accept that
            // type.
            _registerUser.emit(LoginOtpResponseModel(message = err.message,responseCode = err.responseCode))
        }
    }

}
