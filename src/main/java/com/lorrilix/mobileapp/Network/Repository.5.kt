package com.lorrilix.mobileapp.Network

import com.lorrilix.mobileapp.Model.AllProfile.AddProfile.AddProfile
import com.lorrilix.mobileapp.Model.AllProfile.AddProfile.CommonResponseModelClass
import com.lorrilix.mobileapp.Model.AllProfile.ChangeProfilePin.ChangeProfilePinModel
import com.lorrilix.mobileapp.Model.AllProfile.DisableProfilePin.DisableProfilePinModel
import com.lorrilix.mobileapp.Model.AllProfile.SetProfilePin.SetProfilePinModel
import com.lorrilix.mobileapp.Model.ErrorResponse
import com.lorrilix.mobileapp.Utils.AppConstant
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Each call publishes its result to its own StateFlow. Server errors are mapped to the same
 * CommonResponseModelClass, so collectors get success and failure through one type.
 */
class Repository(private val api: Api) {

    /**
     * Flows start at null, meaning no response yet. StateFlow drops a value equal to the current
     * one, so a repeated identical result does not notify collectors again.
     */
    private val _addProfile = MutableStateFlow<CommonResponseModelClass?>(null)
    private val _logoutData = MutableStateFlow<CommonResponseModelClass?>(null)
    private val _setProfilePin = MutableStateFlow<CommonResponseModelClass?>(null)
    private val _disableProfilePin = MutableStateFlow<CommonResponseModelClass?>(null)
    private val _changeProfilePin = MutableStateFlow<CommonResponseModelClass?>(null)

    suspend fun addProfile(token: String, profile: AddProfile) {
        // The token is passed without a scheme, and "Bearer " is prefixed here.
        val response =
            api.addProfile(AppConstant.LANGUAGE, "565c8c878c86ba151d29b689", "android", "Bearer $token", profile)
        // If the response matches no success case and has no error body, nothing is emitted and
        // the flow keeps its previous value.
        if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
            _addProfile.emit(response.body())
        } else if (response.errorBody() != null) {
            // string() consumes the body, so it is read once before close. A read or parse failure
            // here propagates to the caller.
            val error: ErrorResponse = Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            response.errorBody()?.close()
            // The message and code come from the parsed body, not from the HTTP status.
            val errorDTO = CommonResponseModelClass(error.message, error.responseCode)
            _addProfile.emit(errorDTO)
        }
    }

    suspend fun logout(token: String) {
        val response = api.logout(AppConstant.LANGUAGE, "565c8c878c86ba151d29b689", "android", "Bearer $token")
        if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
            _logoutData.emit(response.body())
        } else if (response.errorBody() != null) {
            try {
                // Unlike the other calls, logout catches read or parse failures and still emits a
                // result.
                val error: ErrorResponse = Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                response.errorBody()?.close()
                val errorDTO = CommonResponseModelClass(error.message, error.responseCode)
                _logoutData.emit(errorDTO)
            } catch (e: Exception) {
                // Error body could not be read or parsed: report a timeout with the HTTP code
                val errorDTO = CommonResponseModelClass("Server TimeOut", response.code())
                _logoutData.emit(errorDTO)
            }
        }
    }

    suspend fun setProfilePin(token: String, profileId: String, setProfile: SetProfilePinModel) {
        val response =
            api.setProfilePin(AppConstant.LANGUAGE, "565c8c878c86ba151d29b689", "android", "Bearer $token", profileId, setProfile)
        if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
            _setProfilePin.emit(response.body())
        } else if (response.errorBody() != null) {
            val error: ErrorResponse = Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            response.errorBody()?.close()
            val errorDTO = CommonResponseModelClass(error.message, error.responseCode)
            _setProfilePin.emit(errorDTO)
        }
    }

    suspend fun disableProfilePin(token: String, profileId: String, model: DisableProfilePinModel) {
        val response =
            api.disableProfilePin(AppConstant.LANGUAGE, "565c8c878c86ba151d29b689", "android", "Bearer $token", profileId, model)
        if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
            _disableProfilePin.emit(response.body())
        } else if (response.errorBody() != null) {
            val error: ErrorResponse = Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            response.errorBody()?.close()
            val errorDTO = CommonResponseModelClass(error.message, error.responseCode)
            _disableProfilePin.emit(errorDTO)
        }
    }

    suspend fun changeProfilePin(token: String, profileId: String, model: ChangeProfilePinModel) {
        val response =
            api.changeProfilePin(AppConstant.LANGUAGE, "565c8c878c86ba151d29b689", "android", "Bearer $token", profileId, model)
        if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
            _changeProfilePin.emit(response.body())
        } else if (response.errorBody() != null) {
            val error: ErrorResponse = Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            response.errorBody()?.close()
            val errorDTO = CommonResponseModelClass(error.message, error.responseCode)
            _changeProfilePin.emit(errorDTO)
        }
    }
}
