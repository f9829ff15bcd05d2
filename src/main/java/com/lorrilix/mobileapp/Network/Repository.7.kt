package com.lorrilix.mobileapp.Network

import com.lorrilix.mobileapp.Model.AllProfile.AddProfile.CommonResponseModelClass
import com.lorrilix.mobileapp.Model.AllProfile.AllProfileData
import com.lorrilix.mobileapp.Model.AllProfile.Avatar.Avatar
import com.lorrilix.mobileapp.Model.AllProfile.ProfileDetailsModel.ProfileDetailsModelClass
import com.lorrilix.mobileapp.Model.AllProfile.UpdateProfileModel.UpdateProfileModelClass
import com.lorrilix.mobileapp.Model.ErrorResponse
import com.lorrilix.mobileapp.Utils.AppConstant
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.Response

/*
 * Suspend calls that fetch and delete profile data and avatars through the API, and push
 * the results or error models into the state flows.
 */
class Repository(private val api: Api) {

    /**
     * Each flow starts as null until its first response. Error responses are emitted as the same
     * model type, carrying message and responseCode.
     */
    private val _deleteProfile = MutableStateFlow<UpdateProfileModelClass?>(null)
    private val _deleteAccount = MutableStateFlow<CommonResponseModelClass?>(null)
    private val _profileData = MutableStateFlow<AllProfileData?>(null)
    private val _profileDetails = MutableStateFlow<ProfileDetailsModelClass?>(null)
    private val _getAvatar = MutableStateFlow<Avatar?>(null)



    suspend fun profileDetails(
        profileId: String,
        token: String
    ) {

        val response =
            api.profileDetails(
                AppConstant.LANGUAGE,
                "YOUR_OPERATOR_ID",
                "android",
                "Bearer $token", profileId
            )
        // && binds tighter than ||, so the isSuccessful and body checks apply only to 202. A 200
        // or 201 emits body() as it is, even if it is null.
        if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
            _profileDetails.emit(response.body())
        } else if (response.errorBody() != null) {
            // Any failure while reading or mapping the error body is caught here, so callers get a
            // model rather than an exception. Only this method does so.
            try {
                val gson = Gson()
                // An OkHttp ResponseBody can be read only once, so string() is called a single
                // time before the body is closed.
                val errorResponse = gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                response.errorBody()?.close()

                val data = ProfileDetailsModelClass(
                    message = errorResponse.message, responseCode = errorResponse.responseCode
                )

                _profileDetails.emit(data)
            } catch (e: Exception) {
                // Falls back to the HTTP status code, for example 500, with a fixed message when
                // the error body cannot be parsed into ErrorResponse.
                val data = ProfileDetailsModelClass(
                    message = "Server TimeOut", responseCode = response.code()
                )
                _profileDetails.emit(data)
            }
        }
    }

    suspend fun deleteProfile(
        token: String,
        profileId: String
    ) {
        val response =
            api.deleteProfile(
                AppConstant.LANGUAGE,
                "YOUR_OPERATOR_ID",
                "android",
                "Bearer $token",
                profileId
            )
        // When neither branch matches (not a listed success code and no error body), nothing is
        // emitted and the flow keeps its previous value.
        if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
            _deleteProfile.emit(response.body())
        } else if (response.errorBody() != null) {
            val gson = Gson()

            // No try/catch here, so malformed or empty error JSON makes this suspend call throw to
            // its caller.
            val errorResponse = gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            response.errorBody()?.close()

            val data = UpdateProfileModelClass(
                message = errorResponse.message,
                responseCode = errorResponse.responseCode
            )

            _deleteProfile.emit(data)
        }
    }

    suspend fun deleteAccounnt(
        token: String
    ) {
        val response =
            api.deleteAccount(
                AppConstant.LANGUAGE,
                "YOUR_OPERATOR_ID",
                "android",
                "Bearer $token"
            )
        if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
            _deleteAccount.emit(response.body())
        } else if (response.errorBody() != null) {
            val gson = Gson()

            val errorResponse = gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            response.errorBody()?.close()

            val data = CommonResponseModelClass(
                message = errorResponse.message,
                responseCode = errorResponse.responseCode
            )

            _deleteAccount.emit(data)
        }
    }

    suspend fun getProfile(
        token: String
    ) {
        val response: Response<AllProfileData> =
            api.allProfile(
                AppConstant.LANGUAGE,
                "YOUR_OPERATOR_ID",
                "android",
                "Bearer $token"
            )
        if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
            _profileData.emit(response.body())
        } else if (response.errorBody() != null) {
            val gson = Gson()

            val errorResponse = gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            response.errorBody()?.close()

            val data = AllProfileData(
                message = errorResponse.message,
                responseCode = errorResponse.responseCode
            )

            _profileData.emit(data)
        }
    }

    suspend fun getAvatar(
        token: String, profileId: String
    ) {
        val response: Response<Avatar> =
            api.getAvatar(
                AppConstant.LANGUAGE,
                "YOUR_OPERATOR_ID",
                "android", profileId,
                "Bearer $token"
            )
        if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
            _getAvatar.emit(response.body())
        } else if (response.errorBody() != null) {
            val gson = Gson()

            val errorResponse = gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            response.errorBody()?.close()

            val data = Avatar(
                message = errorResponse.message,
                responseCode = errorResponse.responseCode
            )

            _getAvatar.emit(data)
        }
    }


}
