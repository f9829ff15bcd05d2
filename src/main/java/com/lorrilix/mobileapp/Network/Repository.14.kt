package com.lorrilix.mobileapp.Network

import android.util.Log
import com.lorrilix.mobileapp.Model.AllProfile.AddProfile.CommonResponseModelClass
import com.lorrilix.mobileapp.Model.DeviceInfo
import com.lorrilix.mobileapp.Model.ErrorResponse
import com.lorrilix.mobileapp.Model.HelpQuerry.HelpQuery
import com.lorrilix.mobileapp.Model.PushNotification
import com.lorrilix.mobileapp.Model.ReedeemCode.RedeemCodeModel
import com.lorrilix.mobileapp.Model.ReedeemCode.RedeemCodeResponseModel
import com.lorrilix.mobileapp.Model.appUpgrade.SessionInfo
import com.lorrilix.mobileapp.Model.appUpgrade.appUpgradeModel
import com.lorrilix.mobileapp.Utils.AppConstant
import com.google.gson.Gson
import java.io.File
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response

// Repository holds the suspend calls that send help queries, device restriction
// checks, push settings, app upgrade checks and coupon redemptions, and each one
// posts its result to the matching state flow.
class Repository() {
    private val api = Network.api
    /**
     * Each flow starts from an empty model, and an emit equal to the current value does not notify
     * collectors again.
     */
    private val _appSettings = MutableStateFlow<CommonResponseModelClass>(CommonResponseModelClass())
    private val _deviceRistrinction = MutableStateFlow<CommonResponseModelClass>(CommonResponseModelClass())
    private val _helpQuery = MutableStateFlow<CommonResponseModelClass>(CommonResponseModelClass())
    private val _appUpgrade = MutableStateFlow(appUpgradeModel())
    private val _redeemCouponCode = MutableStateFlow(RedeemCodeResponseModel())



    suspend fun sendQuery(token: String, query: HelpQuery, imageFiles: List<File>)
    {
        val email = RequestBody.create(
            "text/plain".toMediaTypeOrNull(),
            query.email
        )

        val phone = RequestBody.create(
            "text/plain".toMediaTypeOrNull(),
            query.phone?:""
        )

        val query_type = RequestBody.create(
            "text/plain".toMediaTypeOrNull(),
            query.query_type
        )

        val deviceType = RequestBody.create(
            "text/plain".toMediaTypeOrNull(),
            query.device_detail
        )

        val description = RequestBody.create(
            "text/plain".toMediaTypeOrNull(),
            query.query_description
        )

        val imageList: MutableList<MultipartBody.Part> = ArrayList()
        for (file in imageFiles) {
            // Each attachment is labelled image/jpeg whatever the file's real type.
            val requestFile: RequestBody = RequestBody.create("image/jpeg".toMediaTypeOrNull(), file)
            // Every file becomes its own part under the same "attachment_path" field; an empty
            // list sends the query with no attachment parts.
            imageList.add(MultipartBody.Part.createFormData("attachment_path", file.name, requestFile))
        }

        // The text parts and images are passed in the order the API declares, with the device
        // detail last.
        val response = api.sendHelpQuery(
            AppConstant.LANGUAGE,
            "YOUR_APP_UID",
            "android", "Bearer $token",email,phone,query_type,description,imageList,deviceType
        )
        // A failed response without an error body posts nothing, so collectors keep the last
        // value.
        if (response.isSuccessful && response.body() != null) {
            val data = response.body()

            _helpQuery.emit(data!!)
        } else if (response.errorBody() != null) {
            val gson = Gson()
            // The error body is a one-shot stream, so it is read once here and only closed after
            // reading; parsing it after the close would find nothing.
            val errorResponse =
                gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            response.errorBody()?.close()
            val commonResponseModelClass = CommonResponseModelClass(
                message = errorResponse.message,
                responseCode = errorResponse.responseCode,
            )
            _helpQuery.emit(commonResponseModelClass)
        }
    }



    /**
     * Declared for Java callers; network I/O failures from the call propagate to the caller.
     */
    @Throws(IOException::class)
    suspend fun deviceRestriction(token: String, deviceInfo: DeviceInfo) {

        val response = api.hitDeviceRistriction(
            AppConstant.LANGUAGE,
            "YOUR_APP_UID",
            "android", "Bearer $token", deviceInfo
        )
        if (response.isSuccessful && response.body() != null) {
            val data = response.body()
            _deviceRistrinction.emit(data!!)

        } else if (response.errorBody() != null) {
            val gson = Gson()
            val errorResponse =
                gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            // The parsed error is logged before the body is closed and posted.
            Log.d("error", errorResponse.toString())
            response.errorBody()?.close()
            val commonResponseModelClass = CommonResponseModelClass(
                message = errorResponse.message,
                responseCode = errorResponse.responseCode,
            )
            _deviceRistrinction.emit(commonResponseModelClass)
        }

    }

    // Sends the push notification settings.
    suspend fun appSettings(token: String, settings: PushNotification) {
        val response = api.pushNotification(
            AppConstant.LANGUAGE,
            "YOUR_APP_UID",
            "android", "Bearer $token", settings
        )
        // Codes 200 and 201 post the body as received, while 202 is only taken with a present
        // body; any other code, including other 2xx, goes to the error branch.
        if (response.code() == 200 || response.code() == 201 || (response.code() == 202 && response.isSuccessful && response.body() != null)) {
            _appSettings.emit(response.body()!!)
        } else if (response.errorBody() != null) {
            val gson = Gson()
            val errorResponse =
                gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            response.errorBody()?.close()
            val commonResponseModelClass = CommonResponseModelClass(
                message = errorResponse.message,
                responseCode = errorResponse.responseCode,
            )
            _appSettings.emit(commonResponseModelClass)
        }

    }



    suspend fun appUpgrade(sessionInfo: SessionInfo) {
        // Unlike the other calls, the upgrade check sends no bearer token.
        val response = api.appUpgrade(AppConstant.LANGUAGE, "YOUR_APP_UID", "android", sessionInfo)
        if (response.code() == 200 || response.code() == 201 || (response.code() == 202 && response.isSuccessful && response.body() != null)) {
            _appUpgrade.emit(response.body()!!)
        } else if (response.errorBody() != null) {
            val gson = Gson()
            val errorResponse =
                gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            response.errorBody()?.close()
            val commonResponseModelClass = appUpgradeModel(
                message = errorResponse.message,
                responseCode = errorResponse.responseCode,
            )
            _appUpgrade.emit(commonResponseModelClass)
        }
    }



    suspend fun redeemCouponCode(token: String, model: RedeemCodeModel) {
        val response = api.redeemCouponCode(AppConstant.LANGUAGE,
            "YOUR_APP_UID",
            "android", "Bearer $token", model)

        if (response.code() == 200 || response.code() == 201 || (response.code() == 202 && response.isSuccessful && response.body() != null)) {
            _redeemCouponCode.emit(response.body()!!)
        } else if (response.errorBody() != null) {
            // Only this method guards the error parsing; a read or parse failure posts a generic
            // message carrying the HTTP code instead of propagating.
            try {
                val gson = Gson()
                val errorResponse =
                    gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                response.errorBody()?.close()
                val commonResponseModelClass = RedeemCodeResponseModel(
                    message = errorResponse.message,
                    responseCode = errorResponse.responseCode,
                )
                _redeemCouponCode.emit(commonResponseModelClass)
            }catch (e: Exception){
                // The error body could not be read, so a generic message is posted instead
                val commonResponseModelClass =
                    RedeemCodeResponseModel(
                        message = "Something went wrong",
                        responseCode = response.code()
                    )
                _redeemCouponCode.emit(commonResponseModelClass!!)
            }
        }
    }

}
