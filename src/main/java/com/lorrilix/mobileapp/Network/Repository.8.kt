package com.lorrilix.mobileapp.Network

import android.util.Base64
import com.lorrilix.mobileapp.Model.AllProfile.MaturitySettingsModel.MaturitySettingsModelClass
import com.lorrilix.mobileapp.Model.ContinueWatchingData.DeviceDetails
import com.lorrilix.mobileapp.Model.ErrorResponse
import com.lorrilix.mobileapp.Model.FilterType
import com.lorrilix.mobileapp.Model.HomeBanner.BannerData
import com.lorrilix.mobileapp.Model.ListingData.ListingData
import com.lorrilix.mobileapp.Model.Menu.MenuData
import com.lorrilix.mobileapp.Utils.AppConstant
import com.google.gson.Gson
import java.nio.charset.Charset
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Each loader publishes into a StateFlow. Error responses become model objects that carry
 * responseCode and message, so they do not surface as exceptions.
 */
class Repository(private val api: Api) {
    private val _maturitySettings = MutableStateFlow<MaturitySettingsModelClass?>(null)

    private val _menuData = MutableStateFlow<MenuData?>(null)
    val menuData = _menuData.asStateFlow()

    private val _bannerData = MutableStateFlow<BannerData?>(null)
    val bannerData = _bannerData.asStateFlow()

    private val _continueWatchingData = MutableStateFlow<ListingData?>(null)
    val continueWatchingData = _continueWatchingData.asStateFlow()

    suspend fun addToContinueWatching(
        userToken: String?,
        deviceDetails: DeviceDetails?,
    ) {
        api.addToContinueWatching(
            language = AppConstant.LANGUAGE,
            deviceId = "YOUR_DEVICE_ID",
            deviceName = "android",
            profileId = AppConstant.PROFILE_ID,
            userToken = "Bearer $userToken",
            deviceDetails = deviceDetails
        )
    }

    suspend fun getContinueWatching(
        userToken: String?,
        slug: String?,
        page: Int,
        size: Int,
    ) {
        // slug!! throws before any request is made when slug is null.
        val response = api.continueWatching(
            language = AppConstant.LANGUAGE,
            deviceId = "YOUR_DEVICE_ID",
            deviceName = "android",
            profileId = AppConstant.PROFILE_ID,
            userToken = "Bearer $userToken",
            slug = slug!!,
            page = page,
            size = size
        )
        // Kotlin's && binds tighter than ||, so 200 and 201 emit the body as it is, possibly null.
        // Only a 202 must also be isSuccessful with a non-null body.
        if (response.code() == 200 || response.code() == 201 ||
            response.code() == 202 && response.isSuccessful && response.body() != null
        ) {
            _continueWatchingData.emit(
                response.body()
            )
        } else {
            // When there is no error body nothing is emitted, and collectors keep the last value.
            response.errorBody() ?: return
            try {
                // The error body can be read only once. Text that is not ErrorResponse JSON, or
                // that parses to null, throws here and goes to the catch.
                val errorResponse =
                    Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                response.errorBody()?.close()
                _continueWatchingData.emit(
                    ListingData(
                        responseCode = errorResponse.responseCode,
                        message = errorResponse.message
                    )
                )
            } catch (e: Exception) {
                // Any failure in the block above is reported with the HTTP status and a fixed
                // message.
                _continueWatchingData.emit(
                    ListingData(
                        responseCode = response.code(),
                        message = "Server TimeOut"
                    )
                )
            }
        }
    }

    suspend fun getHomeBanner(
        userToken: String?,
        slug: String?,
        isTokenNeeded: Boolean
    ) {
        // Without a token the request is sent with no userToken argument.
        val response = if (!isTokenNeeded) api.homeBanner(
            language = AppConstant.LANGUAGE,
            deviceId = "YOUR_DEVICE_ID",
            deviceName = "android",
            profileId = AppConstant.PROFILE_ID,
            slug = slug!!
        ) else api.homeBanner(
            language = AppConstant.LANGUAGE,
            deviceId = "YOUR_DEVICE_ID",
            deviceName = "android",
            profileId = AppConstant.PROFILE_ID,
            userToken = "Bearer $userToken",
            slug = slug!!
        )
        // Same precedence as above: only a 202 checks for a non-null body.
        if (response.code() == 200 || response.code() == 201 ||
            response.code() == 202 && response.isSuccessful && response.body() != null
        ) {
            _bannerData.emit(response.body())
        } else {
            response.errorBody() ?: return
            try {
                val errorResponse =
                    Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                response.errorBody()?.close()
                _bannerData.emit(
                    BannerData(
                        responseCode = errorResponse.responseCode,
                        message = errorResponse.message
                    )
                )
            } catch (e: Exception) {
                _bannerData.emit(
                    BannerData(
                        responseCode = response.code(),
                        message = "Server TimeOut"
                    )
                )
            }
        }
    }

    /**
     * This sets the value directly, so it can be called outside a coroutine; collectors then see
     * null.
     */
    fun clearMenuData() {
        _menuData.value = null
    }

    suspend fun getMenu(
        userToken: String?,
        isTokenNeeded: Boolean
    ) {
        val response = if (isTokenNeeded) api.menu(
            language = AppConstant.LANGUAGE,
            deviceId = "YOUR_DEVICE_ID",
            deviceName = "android",
            userToken = "Bearer $userToken"
        ) else api.menu(
            language = AppConstant.LANGUAGE,
            deviceId = "YOUR_DEVICE_ID",
            deviceName = "android",
        )
        // Same precedence as above: 200 and 201 reach body()!! even without a body.
        if (response.code() == 200 || response.code() == 201 ||
            response.code() == 202 && response.isSuccessful && response.body() != null
        ) {
            try {
                // A bad Base64 or JSON filterType is only logged. The menu is still emitted, and
                // AppConstant.FILTER_TYPE keeps its previous value.
                if (response.body()!!.filterType != null && response.body()!!.filterType?.isNotEmpty() == true) {
                    // filterType carries Base64-encoded JSON
                    val decodedString = String(
                        Base64.decode(
                            response.body()!!.filterType,
                            Base64.DEFAULT
                        ), Charset.forName("UTF-8")
                    )
                    // This is a shared global, overwritten by every menu response that carries
                    // filterType.
                    AppConstant.FILTER_TYPE =
                        Gson().fromJson(decodedString, FilterType::class.java)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            _menuData.emit(response.body())
        } else {
            response.errorBody() ?: return
            try {
                val errorResponse =
                    Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                response.errorBody()?.close()
                _menuData.emit(
                    MenuData(
                        responseCode = errorResponse.responseCode,
                        message = errorResponse.message
                    )
                )
            } catch (e: Exception) {

                _menuData.emit(
                    MenuData(
                        responseCode = response.code(),
                        message = "Server TimeOut"
                    )
                )
            }
        }
    }

    suspend fun getMaturitySettings(userToken: String?) {
        val response = api.maturitySettings(
            language = AppConstant.LANGUAGE,
            deviceId = "YOUR_DEVICE_ID",
            deviceName = "android",
            userToken = "Bearer $userToken"
        )
        // Same precedence as above: only a 202 checks for a non-null body.
        if (response.code() == 200 || response.code() == 201 ||
            response.code() == 202 && response.isSuccessful && response.body() != null
        ) {
            _maturitySettings.emit(
                response.body()
            )
        } else {
            response.errorBody() ?: return
            // There is no try here, so a parse failure or a null result propagates to the caller
            // instead of being emitted.
            val errorResponse =
                Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            response.errorBody()?.close()
            _maturitySettings.emit(
                MaturitySettingsModelClass(
                    responseCode = errorResponse.responseCode,
                    message = errorResponse.message
                )
            )
        }
    }
}
