package com.lorrilix.mobileapp.Network

import com.lorrilix.mobileapp.Model.AllProfile.AddProfile.CommonResponseModelClass
import com.lorrilix.mobileapp.Model.ErrorResponse
import com.lorrilix.mobileapp.Model.MyAccount.PersonalInfoDataClass
import com.lorrilix.mobileapp.Model.Plans.PlanData
import com.lorrilix.mobileapp.Model.PurchaseUrl.PurchaseUrlData
import com.lorrilix.mobileapp.Model.Subscription.PackGroupData
import com.lorrilix.mobileapp.Model.trendingSearch.TrendingSearchDataClass
import com.lorrilix.mobileapp.Utils.AppConstant
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps one StateFlow per call, each starting at null. A call replaces the last value, and success
 * and error results share the same flow, so observers read both through one type.
 */
class Repository(private val api: Api) {

    private val _sendOtpProfileInfo = MutableStateFlow<CommonResponseModelClass?>(null)
    val sendOtpProfileInfo: StateFlow<CommonResponseModelClass?> = _sendOtpProfileInfo

    private val _updatePersonalInfo = MutableStateFlow<CommonResponseModelClass?>(null)
    val updatePersonalInfo: StateFlow<CommonResponseModelClass?> = _updatePersonalInfo

    private val _trendingSearch = MutableStateFlow<TrendingSearchDataClass?>(null)
    val trendingSearchData: StateFlow<TrendingSearchDataClass?> = _trendingSearch

    private val _planData = MutableStateFlow<PlanData?>(null)
    val planData: StateFlow<PlanData?> =  _planData

    private val _packGroupData = MutableStateFlow<PackGroupData?>(null)
    val packGroupData = _packGroupData

    private val _purchaseUrlData = MutableStateFlow<PurchaseUrlData?>(null)
    val purchaseUrlData = _purchaseUrlData

    suspend fun sendOtpForPersonalInfo(token : String, username : String){
        val apiLanguage = AppConstant.LANGUAGE
        val akey = "YOUR_APP_KEY"
        val deviceType = "android"
        // Callers pass the raw token, and the "Bearer " prefix is added here.
        val authToken = "Bearer $token"

        val response = api.sendOtpProfileInfo(apiLanguage, akey, deviceType, authToken
        ,username)
        // If the call neither succeeds with a body nor returns an error body, nothing is emitted
        // and observers keep the previous value.
        if (response.isSuccessful && response.body() != null)
        {
            _sendOtpProfileInfo.emit(response.body())
        } else if (response.errorBody() != null) {
            // The error body is parsed as the same model as a success, so the UI reads its message
            // from a single type.
            val gson = Gson()
            var errorResponse: CommonResponseModelClass? =
                gson.fromJson(response.errorBody()?.string(), CommonResponseModelClass::class.java)
            response.errorBody()?.close()
            _sendOtpProfileInfo.emit(errorResponse)
        }
    }

    suspend fun updatePersonalInfo(token : String, personalInfo: PersonalInfoDataClass){
        val apiLanguage = AppConstant.LANGUAGE
        val akey = "YOUR_APP_KEY"
        val deviceType = "android"
        val authToken = "Bearer $token"

        val response = api.updatePersonalInfo(apiLanguage, akey, deviceType, authToken
            ,personalInfo)
        if (response.isSuccessful && response.body() != null) {
            _updatePersonalInfo.emit(response.body())
        } else if (response.errorBody() != null) {
            val gson = Gson()
            val errorResponse: CommonResponseModelClass? =
                gson.fromJson(response.errorBody()?.string(), CommonResponseModelClass::class.java)
            response.errorBody()?.close()
            _updatePersonalInfo.emit(errorResponse)
        }
    }

    suspend fun trendingSearch(token: String) {
        val apiLanguage = AppConstant.LANGUAGE
        val akey = "YOUR_APP_KEY"
        val profileId = AppConstant.PROFILE_ID
        val deviceType = "android"
        val authToken = "Bearer $token"

        val response = api.trending_search(
            apiLanguage,
            akey,
            deviceType,
            profileId,
            authToken
        )

        // For 200 and 201 the body is emitted as is, even if null. A 202 is emitted only when it
        // carries a body. Any other code without an error body emits nothing.
        if (response.code() == 200 || response.code() == 201 || (response.code() == 202 && response.isSuccessful && response.body() != null)) {
            _trendingSearch.emit(response.body())

        } else if (response.errorBody() != null) {
            val gson = Gson()
            var errorResponse: ErrorResponse = gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            response.errorBody()?.close()
            // The error becomes a TrendingSearchDataClass with only the message and response code
            // set and every other field null.
            val trendingModal = TrendingSearchDataClass(null, null, null, null,
                errorResponse.message,errorResponse.getResponseCode(),
                null, null)
            _trendingSearch.emit(trendingModal)
        }
    }

    suspend fun getPlans(token: String) {
        val apiLanguage = AppConstant.LANGUAGE
        val akey = "YOUR_APP_KEY"
        val deviceType = "android"
        val authToken = "Bearer $token"

        val response = api.getPlans(
            apiLanguage,
            akey,
            deviceType,
            authToken
        )

        if (response.code() == 200 || response.code() == 201 || (response.code() == 202 && response.isSuccessful && response.body() != null)) {
            _planData.emit(response.body())

        } else if (response.errorBody() != null) {
            val gson = Gson()
            var errorResponse: ErrorResponse = gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            response.errorBody()?.close()
            // Only the message and response code are filled, so observers read failures as a
            // PlanData.
            val planData = PlanData(null, null, null, null, errorResponse.message,
            errorResponse.getResponseCode(), null, null)
            _planData.emit(planData)
        }

    }

    suspend fun getSubscriptionPacks(token: String, code: String) {
        val apiLanguage = AppConstant.LANGUAGE
        val akey = "YOUR_APP_KEY"
        val deviceType = "android"
        val authToken = "Bearer $token"
        val isOldSplan = "no"
        val response = api.getSubscriptionPackGroup(
            apiLanguage,
            akey,
            deviceType,
            authToken,
            isOldSplan,
            code
        )

        if (response.code() == 200 || response.code() == 201 || (response.code() == 202 && response.isSuccessful && response.body() != null)) {
            _packGroupData.emit(response.body())

        } else if (response.errorBody() != null) {
            val gson = Gson()
            val errorResponse: ErrorResponse = gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            response.errorBody()?.close()
            // An error is wrapped in PackGroupData with just the message and response code,
            // keeping a single type on packGroupData.
            val packData = PackGroupData(null, null, null, null, errorResponse.message,
                errorResponse.getResponseCode(), null, null)
            _packGroupData.emit(packData)
        }
    }

    suspend fun getPurchaseUrl(token: String, amount: String, packCode: String, validity: String) {
        val apiLanguage = AppConstant.LANGUAGE
        val akey = "YOUR_APP_KEY"
        val deviceType = "android"
        val authToken = "Bearer $token"


        val response = api.getPurchaseUrl(
            apiLanguage,
            akey,
            deviceType,
            authToken,
            amount, packCode, validity
            )

        if (response.code() == 200 || response.code() == 201 || (response.code() == 202 && response.isSuccessful && response.body() != null)) {
            _purchaseUrlData.emit(response.body())

        } else if (response.errorBody() != null) {
            val gson = Gson()
            val errorResponse: ErrorResponse = gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            response.errorBody()?.close()
            // A failure becomes a PurchaseUrlData holding only the message and response code.
            val packData = PurchaseUrlData(null, null, null, null, errorResponse.message,
                errorResponse.getResponseCode(), null, null)
            _purchaseUrlData.emit(packData)
        }
    }

    /**
     * StateFlow skips a value equal to the current one. Resetting to null lets an identical
     * purchase URL reach observers again on the next call.
     */
    suspend fun clearPurchaseUrl() {
        _purchaseUrlData.emit(null)
    }


}
