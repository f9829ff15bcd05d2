package com.lorrilix.mobileapp.Network

import com.lorrilix.mobileapp.Model.AllProfile.AddProfile.CommonResponseModelClass
import com.lorrilix.mobileapp.Model.AuthUser
import com.lorrilix.mobileapp.Model.BuildSummaryResponse
import com.lorrilix.mobileapp.Model.CountryList.CountryList
import com.lorrilix.mobileapp.Model.ErrorResponse
import com.lorrilix.mobileapp.Model.Login.LoginData
import com.lorrilix.mobileapp.Model.MyAccount.MyAccountModel
import com.lorrilix.mobileapp.Model.MyAccount.UpdateAccountPasswordDataClass
import com.lorrilix.mobileapp.Utils.AppConstant
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Each call pushes its outcome into its own state flow. Server errors are wrapped in the same
 * model type as a success, so a collector reads the code and message from one type.
 */
class
Repository {

    private val api: Api
    private val _verifyAccount: MutableStateFlow<LoginData?>
    private val _countryList: MutableStateFlow<CountryList?>
    private val _buildSummary: MutableStateFlow<BuildSummaryResponse?>

    private val _myAccount: MutableStateFlow<MyAccountModel?>

    suspend fun getBuildSummary() {
        val response = api.getBuildSummary(AppConstant.LANGUAGE,"YOUR_COMPANY_ID","android")
        // && binds tighter than ||, so the isSuccessful and non-null checks apply only to 202. A
        // 200 or 201 emits body() as it is, even when it is null.
        if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
            _buildSummary.emit(response.body())
        } else if (response.errorBody() != null) {
            try {
                val gson = Gson()
                val errorResponse: ErrorResponse = gson.fromJson(
                    response.errorBody()?.string(),
                    ErrorResponse::class.java
                )
                // string() has already read the whole error body; this only releases it.
                response.errorBody()?.close()
                _buildSummary.emit(
                    BuildSummaryResponse(
                        code = errorResponse.getResponseCode(),
                        error = errorResponse.getMessage()
                    )
                )
            } catch (e: java.lang.Exception) {
                // Any failure while parsing the error body, such as malformed JSON, lands here. It
                // is reported as "Server TimeOut" together with the HTTP code, even when no
                // timeout happened.
                _buildSummary.emit(
                    BuildSummaryResponse(
                        code = response.code(),
                        error = "Server TimeOut"
                    )
                )

            }
        }
    }

    suspend fun getAccount(token: String) {
        val response = api.getAccountDetail(AppConstant.LANGUAGE,"YOUR_COMPANY_ID","android","Bearer $token")
        if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
            _myAccount.emit(response.body())
        } else if (response.errorBody() != null) {
            try {
                val gson = Gson()
                val errorResponse: ErrorResponse = gson.fromJson(
                    response.errorBody()?.string(),
                    ErrorResponse::class.java
                )
                response.errorBody()?.close()
                _myAccount.emit(
                    MyAccountModel(
                        responseCode = errorResponse.getResponseCode(),
                        message = errorResponse.getMessage()
                    )
                )
            } catch (e: java.lang.Exception) {
                // As in getBuildSummary, every parse failure is reported as "Server TimeOut" with
                // the HTTP code.
                _myAccount.emit(
                    MyAccountModel(
                        responseCode = response.code(),
                        message = "Server TimeOut"
                    )
                )

            }
        }
    }
    suspend fun getCountryList() {
        val response = api.country(AppConstant.LANGUAGE,"YOUR_COMPANY_ID","android")
        if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
            _countryList.emit(response.body())
        } else if (response.errorBody() != null) {
            // There is no try here, so an error body that cannot be parsed throws to the caller
            // and nothing is emitted.
            val gson = Gson()
            val errorResponse: ErrorResponse = gson.fromJson(
                response.errorBody()?.string(),
                ErrorResponse::class.java
            )
            response.errorBody()?.close()
            _countryList.emit(
                CountryList(
                    responseCode = errorResponse.getResponseCode(),
                    message = errorResponse.getMessage()
                )
            )
        }
    }

    suspend fun verifyAccount(user: AuthUser) {
        val response = api.verifyAccount(AppConstant.LANGUAGE,"YOUR_COMPANY_ID","android",user)
        if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
            _verifyAccount.emit(response.body())
        } else if (response.errorBody() != null) {
            // As in getCountryList, a parse failure throws to the caller instead of being emitted.
            val gson = Gson()
            val errorResponse: ErrorResponse = gson.fromJson(
                response.errorBody()?.string(),
                ErrorResponse::class.java
            )
            response.errorBody()?.close()
            _verifyAccount.emit(
                LoginData(
                    responseCode = errorResponse.getResponseCode(),
                    message = errorResponse.getMessage()
                )
            )
        }
    }

    private val _updatePassword: MutableStateFlow<CommonResponseModelClass?>
    suspend fun updatePassword(token: String,user: UpdateAccountPasswordDataClass) {
        val response = api.updateAccountPassword(AppConstant.LANGUAGE,"YOUR_COMPANY_ID","android","Bearer $token",user)
        if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
            _updatePassword.emit(response.body())
        } else if (response.errorBody() != null) {
            // As in getCountryList, a parse failure throws to the caller instead of being emitted.
            val gson = Gson()
            val errorResponse: ErrorResponse = gson.fromJson(
                response.errorBody()?.string(),
                ErrorResponse::class.java
            )
            response.errorBody()?.close()
            _updatePassword.emit(
                CommonResponseModelClass(
                    responseCode = errorResponse.getResponseCode(),
                    message = errorResponse.getMessage()
                )
            )
        }
    }
}
