/*
 * Wraps the injected Api for account, login, profile, catalogue, playback, EPG, subscription,
 * coupon and support calls, and publishes most outcomes through state flows instead of return
 * values. Most suspend methods call one endpoint with AppConstant.LANGUAGE, a fixed key string,
 * the device name "android" and usually a "Bearer" token. They then emit either the response body
 * or an instance of the flow's own model built from the Gson-parsed ErrorResponse, holding only
 * message and responseCode. A caller starts a method from a coroutine and, separately, collects
 * the matching public property, which exposes a private MutableStateFlow. A StateFlow keeps only
 * its latest value and drops an emission equal to it, so several flows have clear helpers or reset
 * to null before a request. Some flows are shared by more than one method, and getMenu also writes
 * the global AppConstant.FILTER_TYPE.
 */
package com.lorrilix.mobileapp.Network

import com.lorrilix.mobileapp.Model.AdditionalFieldResponseModel
import com.lorrilix.mobileapp.Model.AllProfile.AddProfile.CommonResponseModelClass
import com.lorrilix.mobileapp.Model.AllProfile.AllProfileData
import com.lorrilix.mobileapp.Model.AllProfile.Avatar.Avatar
import com.lorrilix.mobileapp.Model.AllProfile.MaturitySettingsModel.MaturitySettingsModelClass
import com.lorrilix.mobileapp.Model.AllProfile.ProfileDetailsModel.ProfileDetailsModelClass
import com.lorrilix.mobileapp.Model.AllProfile.UpdateProfileModel.UpdateProfileModelClass
import com.lorrilix.mobileapp.Model.AllProfile.VerifyOTP.OTPVerifyModelClass
import com.lorrilix.mobileapp.Model.AssetData.AssetData
import com.lorrilix.mobileapp.Model.AuthResponseModel
import com.lorrilix.mobileapp.Model.BuildSummaryResponse
import com.lorrilix.mobileapp.Model.Category.CategoryData
import com.lorrilix.mobileapp.Model.CountryList.CountryList
import com.lorrilix.mobileapp.Model.Coupon.ApplyCouponData
import com.lorrilix.mobileapp.Model.Coupon.CouponData
import com.lorrilix.mobileapp.Model.Epg.Date.EpgDateData
import com.lorrilix.mobileapp.Model.Epg.Epg.EpgData
import com.lorrilix.mobileapp.Model.FrequentlyPlayed.FrequentlyPlayedData
import com.lorrilix.mobileapp.Model.HomeBanner.BannerData
import com.lorrilix.mobileapp.Model.ListingData.ListingData
import com.lorrilix.mobileapp.Model.Login.LoginData
import com.lorrilix.mobileapp.Model.Login.LoginOtpResponseModel
import com.lorrilix.mobileapp.Model.Login.LoginVerifyResponseModel
import com.lorrilix.mobileapp.Model.Menu.MenuData
import com.lorrilix.mobileapp.Model.MyAccount.MyAccountModel
import com.lorrilix.mobileapp.Model.PaymentMode.PaymentModes
import com.lorrilix.mobileapp.Model.Plans.PlanData
import com.lorrilix.mobileapp.Model.PurchaseUrl.PurchaseUrlData
import com.lorrilix.mobileapp.Model.ReedeemCode.RedeemCodeResponseModel
import com.lorrilix.mobileapp.Model.Subscription.PackData
import com.lorrilix.mobileapp.Model.Subscription.PackGroupData
import com.lorrilix.mobileapp.Model.VideoPlayData.PlayerData
import com.lorrilix.mobileapp.Model.appUpgrade.appUpgradeModel
import com.lorrilix.mobileapp.Model.trendingSearch.TrendingSearchDataClass

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import android.util.Base64
import android.util.Log
import com.google.gson.Gson
import com.lorrilix.mobileapp.Model.AllProfile.AddProfile.AddProfile
import com.lorrilix.mobileapp.Model.AllProfile.ChangeProfilePin.ChangeProfilePinModel
import com.lorrilix.mobileapp.Model.AllProfile.DisableProfilePin.DisableProfilePinModel
import com.lorrilix.mobileapp.Model.AllProfile.SetProfilePin.SetProfilePinModel
import com.lorrilix.mobileapp.Model.AllProfile.UpdateProfileModel.UpdateProfile
import com.lorrilix.mobileapp.Model.AllProfile.VerifyOTP.OTPVerifyModel
import com.lorrilix.mobileapp.Model.AllProfile.VerifyProfilePin.VerifyProfilePinModel
import com.lorrilix.mobileapp.Model.AuthUser
import com.lorrilix.mobileapp.Model.ContinueWatching
import com.lorrilix.mobileapp.Model.ContinueWatchingData.DeviceDetails
import com.lorrilix.mobileapp.Model.ContinueWatchingDelete
import com.lorrilix.mobileapp.Model.DeviceInfo
import com.lorrilix.mobileapp.Model.ErrorResponse
import com.lorrilix.mobileapp.Model.FilterType
import com.lorrilix.mobileapp.Model.HelpQuerry.HelpQuery
import com.lorrilix.mobileapp.Model.LoginUser
import com.lorrilix.mobileapp.Model.MyAccount.PersonalInfoDataClass
import com.lorrilix.mobileapp.Model.MyAccount.UpdateAccountPasswordDataClass
import com.lorrilix.mobileapp.Model.PushNotification
import com.lorrilix.mobileapp.Model.Razorpay.RazorpayLogs
import com.lorrilix.mobileapp.Model.ReedeemCode.RedeemCodeModel
import com.lorrilix.mobileapp.Model.RegisterUserModel
import com.lorrilix.mobileapp.Model.ResendOTPModel
import com.lorrilix.mobileapp.Model.Subscription.RedeemCouponData
import com.lorrilix.mobileapp.Model.UserDevice
import com.lorrilix.mobileapp.Model.WatchlistAdd
import com.lorrilix.mobileapp.Model.WatchlistDelete
import com.lorrilix.mobileapp.Model.appUpgrade.SessionInfo
import com.lorrilix.mobileapp.Utils.AppConstant
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response

// Holds the private state flows for the API results and the accessors that
// expose them, with clear helpers that reset some of them to null.
class Repository @Inject constructor(private val api: Api) {

    /**
     * Filled only by appUpgrade; it holds null until the first response arrives, so a collector
     * must treat null as "no answer yet" rather than as an error.
     */
    private val _appUpgrade = MutableStateFlow<appUpgradeModel?>(null)
    val appUpgrade: StateFlow<appUpgradeModel?> = _appUpgrade

    /**
     * redeemCouponCode sets this back to null before each request, so two identical results from
     * consecutive redemptions still reach collectors as separate values.
     */
    private val _redeemCouponCode = MutableStateFlow<RedeemCodeResponseModel?>(null)
    val redeemCouponCode: StateFlow<RedeemCodeResponseModel?> = _redeemCouponCode

    /**
     * Written by registerUser with either the success body or a LoginOtpResponseModel that carries
     * only the server's message and responseCode.
     */
    private val _registerUser = MutableStateFlow<LoginOtpResponseModel?>(null)
    val registerUser: StateFlow<LoginOtpResponseModel?> = _registerUser
    /**
     * Assigning null directly needs no coroutine, unlike emit. After the reset a later
     * registration result equal to the previous one is seen by collectors again instead of being
     * dropped as a duplicate.
     */
    fun clearRegisterUser() { _registerUser.value = null }

    /**
     * Filled by resetPassword. It shares its model type with the login OTP, registration and
     * resend flows, but it is a separate flow, so results never mix.
     */
    private val _resetPassword = MutableStateFlow<LoginOtpResponseModel?>(null)
    val resetPassword: StateFlow<LoginOtpResponseModel?> = _resetPassword

    /**
     * Filled by userDevice, the one call in this group that accepts any successful HTTP status
     * instead of only 200 to 202.
     */
    private val _userDevice = MutableStateFlow<CommonResponseModelClass?>(null)
    val userDevice: StateFlow<CommonResponseModelClass?> = _userDevice

    /**
     * Filled by changePassword, which sends no bearer token, so this result does not depend on a
     * logged-in session.
     */
    private val _changePassword = MutableStateFlow<LoginOtpResponseModel?>(null)
    val changePassword: StateFlow<LoginOtpResponseModel?> = _changePassword

    /**
     * Holds a LoginData from verifyAccount. It has the same type as loginData but is a separate
     * flow, so verifying an account never overwrites a login result.
     */
    private val _verifyAccount = MutableStateFlow<LoginData?>(null)
    val verifyAccount: StateFlow<LoginData?> = _verifyAccount
    /**
     * Resets the account verification result so that the next verifyAccount outcome, even an
     * identical one, is delivered to collectors.
     */
    fun  clearverifyAccount() { _verifyAccount.value = null }

    /**
     * Written by resendOtp (AuthUser body, no token). It differs from _resendOTP further down,
     * which resendOtpValue fills with a CommonResponseModelClass and a bearer token; the two names
     * differ only in letter case.
     */
    private val _resendOtp = MutableStateFlow<LoginOtpResponseModel?>(null)
    val resendOtp: StateFlow<LoginOtpResponseModel?> = _resendOtp

    private val _authUser = MutableStateFlow<AuthResponseModel?>(null)
    /**
     * Exposes _authUser under a different name; collectors must use authUserData, because no
     * property here is named authUser.
     */
    val authUserData: StateFlow<AuthResponseModel?> = _authUser
    /**
     * Clears the authentication result so a screen reopened later does not react to the previous
     * getAuthUserData outcome.
     */
    fun clearAuthUserData()
    {
        _authUser.value = null
    }

    /**
     * The backing name is spelled _additonalField while the public one is additionalField;
     * getAdditionalField writes through the backing name.
     */
    private val _additonalField = MutableStateFlow<AdditionalFieldResponseModel?>(null)
    val additionalField: StateFlow<AdditionalFieldResponseModel?> = _additonalField

    private val _countryList = MutableStateFlow<CountryList?>(null)
    val countryList: StateFlow<CountryList?> = _countryList

    /**
     * Filled by verifyLoginOtp. The similarly named _verifyOTP below is a different flow, filled
     * by verifyOtpValue with an OTPVerifyModelClass.
     */
    private val _verifyOtp = MutableStateFlow<LoginVerifyResponseModel?>(null)
    val verifyOtp: StateFlow<LoginVerifyResponseModel?> = _verifyOtp
    /**
     * Resets only the login OTP verification flow; clearing the profile OTP flow is done by
     * verifyOtpPin.
     */
    fun clearOtp() { _verifyOtp.value = null }

    private val _loginOtp = MutableStateFlow<LoginOtpResponseModel?>(null)
    val loginOtp: StateFlow<LoginOtpResponseModel?> = _loginOtp

    /**
     * Filled by getLoginUser. A failed login arrives here as a LoginData whose only set fields are
     * message and responseCode.
     */
    private val _loginData = MutableStateFlow<LoginData?>(null)
    val loginData: StateFlow<LoginData?> = _loginData

    /**
     * Clears the login result so that a second attempt returning the same failure text is still
     * emitted as a new value.
     */
    fun  clearLoginData()
    {
        _loginData.value = null
    }

    private val _addProfile = MutableStateFlow<CommonResponseModelClass?>(null)
    val addProfile: StateFlow<CommonResponseModelClass?> = _addProfile

    private val _setProfilePin = MutableStateFlow<CommonResponseModelClass?>(null)
    val setProfilePin: StateFlow<CommonResponseModelClass?> = _setProfilePin

    private val _disableProfilePin = MutableStateFlow<CommonResponseModelClass?>(null)
    val disableProfilePin: StateFlow<CommonResponseModelClass?> = _disableProfilePin
    /**
     * This no-argument overload only resets the flow; the suspend overload with token, profileId
     * and model, further down, performs the network call that fills it.
     */
    fun disableProfilePin()
    {
        _disableProfilePin.value = null
    }

    private val _changeProfilePin = MutableStateFlow<CommonResponseModelClass?>(null)
    /**
     * Public name spelled chnageProfilePin; changeProfilePin writes to the backing flow.
     */
    val chnageProfilePin: StateFlow<CommonResponseModelClass?> = _changeProfilePin


    private val _verifyProfilePin = MutableStateFlow<CommonResponseModelClass?>(null)
    val verifyProfilePin: StateFlow<CommonResponseModelClass?> = _verifyProfilePin
    /**
     * Resets the profile PIN check so that re-entering a wrong PIN yields a fresh emission even
     * when the server returns the same error again.
     */
    fun verifyProfilePinData()
    {
        _verifyProfilePin.value = null
    }

    private val _updatePassword = MutableStateFlow<CommonResponseModelClass?>(null)
    val updatePassword: StateFlow<CommonResponseModelClass?> = _updatePassword

    private val _sendOtpToChangeUsername = MutableStateFlow<CommonResponseModelClass?>(null)
    val sendOtpToChangeUsername: StateFlow<CommonResponseModelClass?> = _sendOtpToChangeUsername

    private val _verifyOtpForChangeUsername = MutableStateFlow<CommonResponseModelClass?>(null)
    val verifyOtpForChangeUsername: StateFlow<CommonResponseModelClass?> = _verifyOtpForChangeUsername

    private val _forgotPassword = MutableStateFlow<CommonResponseModelClass?>(null)
    val forgotPassword: StateFlow<CommonResponseModelClass?> = _forgotPassword
    /**
     * Resets the result of forgotPassword; without it, an identical second response would not be
     * re-emitted to collectors.
     */
    fun forgotOtpClickData()
    {
       _forgotPassword.value = null
    }


    /**
     * Profile OTP verification result written by verifyOtpValue, distinct from _verifyOtp used by
     * the login flow.
     */
    private val _verifyOTP = MutableStateFlow<OTPVerifyModelClass?>(null)
    val verifyOTP: StateFlow<OTPVerifyModelClass?> = _verifyOTP
    /**
     * Clears _verifyOTP only; clearOtp is the reset for the login OTP flow.
     */
    fun verifyOtpPin()
    {
        _verifyOTP.value = null
    }


    private val _resendOTP = MutableStateFlow<CommonResponseModelClass?>(null)
    /**
     * Public name spelled resndOTP. It is fed by resendOtpValue and reset by resendOtpClickData.
     */
    val resndOTP: StateFlow<CommonResponseModelClass?> = _resendOTP
    fun resendOtpClickData()
    {
        _resendOTP.value = null
    }

    private val _updateProfile = MutableStateFlow<UpdateProfileModelClass?>(null)
    val updateProfile: StateFlow<UpdateProfileModelClass?> = _updateProfile

    /**
     * Delete results use UpdateProfileModelClass, the same type as updateProfile, so failures are
     * built the same way for both.
     */
    private val _deleteProfile = MutableStateFlow<UpdateProfileModelClass?>(null)
    val deleteProfile: StateFlow<UpdateProfileModelClass?> = _deleteProfile

    private val _deleteAccount = MutableStateFlow<CommonResponseModelClass?>(null)
    val deleteAccount: StateFlow<CommonResponseModelClass?> = _deleteAccount

    private val _profileData = MutableStateFlow<AllProfileData?>(null)
    val profileData: StateFlow<AllProfileData?> = _profileData

    private val _profileDetails = MutableStateFlow<ProfileDetailsModelClass?>(null)
    val profileDetails: StateFlow<ProfileDetailsModelClass?> = _profileDetails

    private val _getAvatar = MutableStateFlow<Avatar?>(null)
    val getAvatar: StateFlow<Avatar?> = _getAvatar

    private val _maturitySettings = MutableStateFlow<MaturitySettingsModelClass?>(null)
    val maturitySettings: StateFlow<MaturitySettingsModelClass?> = _maturitySettings

    private val _menuData = MutableStateFlow<MenuData?>(null)
    val menuData: StateFlow<MenuData?> = _menuData

    private val _bannerData = MutableStateFlow<BannerData?>(null)
    val bannerData: StateFlow<BannerData?> = _bannerData

    /**
     * Continue-watching rows come from getContinueWatching into this flow, kept apart from
     * _listingData even though both carry ListingData.
     */
    private val _continueWatchingData = MutableStateFlow<ListingData?>(null)
    val continueWatchingData: StateFlow<ListingData?> = _continueWatchingData

    private val _listingData = MutableStateFlow<ListingData?>(null)
    /**
     * Unlike the other properties, this is exposed as MutableStateFlow, so code outside this class
     * can also assign to listingData, not just read it.
     */
    val listingData: MutableStateFlow<ListingData?> = _listingData

    /**
     * Shared by getCategory, getSubCategory and getSubSubCategory; whichever of them finishes last
     * decides what collectors see.
     */
    private val _categoryData = MutableStateFlow<CategoryData?>(null)
    val categoryData: StateFlow<CategoryData?> = _categoryData

    private val _assetData = MutableStateFlow<AssetData?>(null)
    val assetData: StateFlow<AssetData?> = _assetData

    /**
     * Shared by getPlayUrl, getTrailerUrl and getPreviewUrl, so a collector cannot tell from the
     * flow alone which of the three produced the value.
     */
    private val _playerData = MutableStateFlow<PlayerData?>(null)
    val playerData: StateFlow<PlayerData?> = _playerData

    private val _epgDateData = MutableStateFlow<EpgDateData?>(null)
    val epgDateData: StateFlow<EpgDateData?> = _epgDateData

    private  val _epgData = MutableStateFlow<EpgData?>(null)
    val epgData: StateFlow<EpgData?> = _epgData
   /**
    * Lets a caller drop the previous channel's EPG before asking getEPG for another date or
    * channel.
    */
   fun clearEpg()
   {
       _epgData.value = null
   }


    /**
     * Frequently played, recommendations (_recommendationData) and the watchlist (_watchlist)
     * share the FrequentlyPlayedData model but live in three separate flows.
     */
    private  val _frequentlyPlayedData = MutableStateFlow<FrequentlyPlayedData?>(null)
    val frequentlyPlayedData: StateFlow<FrequentlyPlayedData?> = _frequentlyPlayedData

    private  val _recommendationData = MutableStateFlow<FrequentlyPlayedData?>(null)
    val recommendationData: StateFlow<FrequentlyPlayedData?> = _recommendationData

    private  val _trendingSearch = MutableStateFlow<TrendingSearchDataClass?>(null)
    val trendingSearch: StateFlow<TrendingSearchDataClass?> = _trendingSearch

    private  val _logoutData = MutableStateFlow<CommonResponseModelClass?>(null)
    val logoutData: StateFlow<CommonResponseModelClass?> = _logoutData

    private  val _watchlist = MutableStateFlow<FrequentlyPlayedData?>(null)
    val watchlist: StateFlow<FrequentlyPlayedData?> = _watchlist

    private  val _addWatchlist = MutableStateFlow<CommonResponseModelClass?>(null)
    val addWatchlist: StateFlow<CommonResponseModelClass?> = _addWatchlist

    private  val _deleteWatchlist = MutableStateFlow<CommonResponseModelClass?>(null)
    /**
     * Exposed as deleteAsset though the backing flow is _deleteWatchlist; deleteWatchlist fills
     * it.
     */
    val deleteAsset: StateFlow<CommonResponseModelClass?> = _deleteWatchlist

    private  val _myAccount = MutableStateFlow<MyAccountModel?>(null)
    val myAccount: StateFlow<MyAccountModel?> = _myAccount

    private  val _sendOtpProfileInfo = MutableStateFlow<CommonResponseModelClass?>(null)
    val sendOtpProfileInfo: StateFlow<CommonResponseModelClass?> = _sendOtpProfileInfo

    private  val _updatePersonalInfo = MutableStateFlow<CommonResponseModelClass?>(null)
    val updatePersonalInfo: StateFlow<CommonResponseModelClass?> = _updatePersonalInfo

    /**
     * Filled by getBuildSummary, whose error path is wrapped in try/catch so parse failures still
     * produce a value.
     */
    private  val _buildSummary = MutableStateFlow<BuildSummaryResponse?>(null)
    val buildSummary: StateFlow<BuildSummaryResponse?> = _buildSummary

    private  val _planData = MutableStateFlow<PlanData?>(null)
    val planData: StateFlow<PlanData?> = _planData

    private  val _packGroupData = MutableStateFlow<PackGroupData?>(null)
    val packGroupData: StateFlow<PackGroupData?> = _packGroupData

    private  val _purchaseUrlData = MutableStateFlow<PurchaseUrlData?>(null)
    val purchaseUrlData: StateFlow<PurchaseUrlData?> = _purchaseUrlData

    private  val _packData = MutableStateFlow<PackData?>(null)
    val packData: StateFlow<PackData?> = _packData

    private  val _paymentMode = MutableStateFlow<PaymentModes?>(null)
    val paymentModes: StateFlow<PaymentModes?> = _paymentMode

    private  val _couponData = MutableStateFlow<CouponData?>(null)
    val couponData: StateFlow<CouponData?> = _couponData

    private  val _applyCouponData = MutableStateFlow<ApplyCouponData?>(null)
    val applyCouponData: StateFlow<ApplyCouponData?> = _applyCouponData

    /**
     * Receives ApplyCouponData from redeemCoupons, the same model applyCoupons uses, but in its
     * own flow so applying and redeeming do not overwrite each other.
     */
    private  val _redeemCouponData = MutableStateFlow<ApplyCouponData?>(null)
    val redeemCouponData: StateFlow<ApplyCouponData?> = _redeemCouponData

    private  val _helpQuery = MutableStateFlow<CommonResponseModelClass?>(null)
    val helpQuery: StateFlow<CommonResponseModelClass?> = _helpQuery

    /**
     * Backing name _deviceRistrinction and public name deviceRistriction are spelled as they
     * stand; deviceRestriction fills it.
     */
    private  val _deviceRistrinction = MutableStateFlow<CommonResponseModelClass?>(null)
    val deviceRistriction: StateFlow<CommonResponseModelClass?> = _deviceRistrinction


    private  val _appSettings = MutableStateFlow<CommonResponseModelClass?>(null)
    /**
     * Exposed as pushNotification although the backing field is _appSettings; appSettings writes
     * it.
     */
    val pushNotification: StateFlow<CommonResponseModelClass?> = _appSettings

    /**
     * Unauthenticated call: only language, key and device name are sent.
     */
    suspend fun getBuildSummary() {
        val response = api.getBuildSummary(AppConstant.LANGUAGE,"YOUR_COMPANY_ID","android")
        // Since && binds tighter than ||, this means 200, or 201, or (202 and successful and body
        // present). A 200 or 201 passes even with no body and emits null. A 202 without a body
        // fails here, and because Retrofit gives no error body for a 2xx status, nothing is
        // emitted; a 204 also falls through silently.
        if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
            // For 200 or 201 response.body() may be null, which leaves the flow at null as well.
            _buildSummary.emit(response.body())
        } else if (response.errorBody() != null) {
            try {
                val gson = Gson()
                // string() consumes the one-shot error stream, so it is read once and the parsed
                // object is reused for both fields.
                val errorResponse: ErrorResponse = gson.fromJson(
                    response.errorBody()?.string(),
                    ErrorResponse::class.java
                )
                // Closing releases the underlying connection. It runs after string(), which has
                // already read the whole body.
                response.errorBody()?.close()
                _buildSummary.emit(
                    BuildSummaryResponse(
                        responseCode = errorResponse.responseCode,
                        message = errorResponse.message
                    )
                )
            } catch (e: java.lang.Exception) {
                // Any exception thrown while reading or parsing, including a non-JSON body, ends
                // up here, and the fixed text "Server TimeOut" is paired with the real HTTP
                // status, for example 500.
                _buildSummary.emit(
                    BuildSummaryResponse(
                        responseCode = response.code(),
                        message = "Server TimeOut"
                    )
                )

            }
        }
    }

    /**
     * The token is sent as "Bearer <token>". An exception thrown by the api call itself happens
     * outside the try block and propagates to the calling coroutine.
     */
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
                // MyAccountModel takes the code under the name response_code, unlike most models
                // here, which use responseCode.
                _myAccount.emit(
                    MyAccountModel(
                        response_code = errorResponse.responseCode,
                        message = errorResponse.message
                    )
                )
            } catch (e: java.lang.Exception) {
                _myAccount.emit(
                    MyAccountModel(
                        response_code = response.code(),
                        message = "Server TimeOut"
                    )
                )

            }
        }
    }
    /**
     * Country list without authentication. This error path has no try/catch, so malformed error
     * JSON throws out of the method instead of producing a fallback value.
     */
    suspend fun getCountryList() {
        val response = api.country(AppConstant.LANGUAGE,"YOUR_COMPANY_ID","android")
        if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
            _countryList.emit(response.body())
        } else if (response.errorBody() != null) {
            val gson = Gson()
            val errorResponse: ErrorResponse = gson.fromJson(
                response.errorBody()?.string(),
                ErrorResponse::class.java
            )
            response.errorBody()?.close()
            _countryList.emit(
                CountryList(
                    responseCode = errorResponse.responseCode,
                    message = errorResponse.message
                )
            )
        }
    }

    /**
     * Posts the AuthUser body unauthenticated; a failure is emitted as a LoginData holding only
     * message and responseCode.
     */
    suspend fun verifyAccount(user: AuthUser) {
        val response = api.verifyAccount(AppConstant.LANGUAGE,"YOUR_COMPANY_ID","android",user)
        if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
            _verifyAccount.emit(response.body())
        } else if (response.errorBody() != null) {
            val gson = Gson()
            val errorResponse: ErrorResponse = gson.fromJson(
                response.errorBody()?.string(),
                ErrorResponse::class.java
            )
            response.errorBody()?.close()
            _verifyAccount.emit(
                LoginData(
                    responseCode = errorResponse.responseCode,
                    message = errorResponse.message
                )
            )
        }
    }

    /**
     * Needs a valid token; the password payload goes as the request body.
     */
    suspend fun updatePassword(token: String,user: UpdateAccountPasswordDataClass) {
        // Cleared before the request so that, when the same response comes back twice in a row,
        // the second emission differs from the current value and is not dropped.
        _updatePassword.value = null
        val response = api.updateAccountPassword(AppConstant.LANGUAGE,"YOUR_COMPANY_ID","android","Bearer $token",user)
        if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
            _updatePassword.emit(response.body())
        } else if (response.errorBody() != null) {
            val gson = Gson()
            val errorResponse: ErrorResponse = gson.fromJson(
                response.errorBody()?.string(),
                ErrorResponse::class.java
            )
            response.errorBody()?.close()
            _updatePassword.emit(
                CommonResponseModelClass(
                    responseCode = errorResponse.responseCode,
                    message = errorResponse.message
                )
            )
        }
    }

    private val _confirmRegisterUser = MutableStateFlow<LoginOtpResponseModel?>(null)
    /**
     * Declared as var and typed as plain Flow rather than StateFlow, so collectors cannot read a
     * current value; no method here writes _confirmRegisterUser, _verifyMobile or
     * _verifyOtpToResetPassword.
     */
    var confirmRegisterUser: Flow<LoginOtpResponseModel?> = _confirmRegisterUser

    private val _verifyMobile = MutableStateFlow<LoginOtpResponseModel?>(null)
    var verifyMobile: Flow<LoginOtpResponseModel?> = _verifyMobile

    private val _verifyOtpToResetPassword = MutableStateFlow<CommonResponseModelClass?>(null)
    var verifyOtpToResetPassword: Flow<CommonResponseModelClass?> = _verifyOtpToResetPassword


    /**
     * Same 200, 201 and 202 rules as the combined condition elsewhere, written as separate when
     * branches; each success branch emits the body, which may be null for 200 and 201.
     */
    suspend fun sendOtpToChangeUsername(token: String, user: LoginUser) {
        val response = api.sendOtoToChangeUsername(
            AppConstant.LANGUAGE,
            "YOUR_APP_ID",
            "android",
            "Bearer $token",
            user
        )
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
                // A non-accepted code with no error body (for example a 202 with an empty body)
                // returns without emitting anything.
                if (response.errorBody() == null) {
                    return
                }

                val gson = Gson()
                val errorResponse = gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                response.errorBody()?.close()
                // Positional arguments: CommonResponseModelClass takes message first and
                // responseCode second, the order used by every positional construction of it here.
                _sendOtpToChangeUsername.emit(
                    CommonResponseModelClass(
                        errorResponse.message, errorResponse.responseCode
                    )
                )
            }
        }
    }

    /**
     * Mirrors sendOtpToChangeUsername but sends the OTP inside an AuthUser and writes
     * _verifyOtpForChangeUsername.
     */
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
     * Unauthenticated, unlike updatePassword; a failure becomes a LoginOtpResponseModel built with
     * named arguments.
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
                _changePassword.emit(
                    LoginOtpResponseModel(
                        message = errorResponse.message,
                        responseCode = errorResponse.responseCode
                    )
                )
            }
        }
    }

    /**
     * Sends an AuthUser without a token, as the other pre-login calls do.
     */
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

    /**
     * Repeats the OTP step for the pre-login flows; results go to _resendOtp, not _resendOTP.
     */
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
     * Registers the user's device with a bearer token.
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
            // Here any 2xx with a body counts as success. A 204 or a body-less 2xx carries no
            // error body either, so the else branch returns without emitting.
            response.isSuccessful && response.body() != null -> {
                _userDevice.emit(response.body())
            }

            else -> {
                if (response.errorBody() == null) {
                    return
                }

                // This try covers reading, parsing and emitting, so a body that is not
                // ErrorResponse JSON still yields a value through the catch.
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

    /**
     * This method is used to get additional fields list
     * and emits the result (or the parsed error) to the additional field flow
     * */

    suspend fun getAdditionalField() {
        // Unauthenticated. Error parsing is not guarded, so a non-JSON error body makes Gson throw
        // out of the method.
        val response = api.getAdditionalFields(AppConstant.LANGUAGE,"YOUR_APP_ID","android")
        if ((response.code() == 200) || (response.code() == 201) || (response.code() == 202 && response.isSuccessful
                    && response.body() != null)
        ) {
            _additonalField.emit(response.body())
        } else {
            if (response.errorBody() == null) {
                return
            }

            val err = Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            response.errorBody()?.close()

            // An error becomes an instance of the same model type as a success, so a collector
            // tells them apart by message and responseCode.
            _additonalField.emit(AdditionalFieldResponseModel(message= err.message,responseCode= err.responseCode))
        }
    }

    /**
     * This method is used to authenticate user
     * and emits the result (or the parsed error) to the auth user flow
     * */

    suspend fun getAuthUserData(checkUser: AuthUser) {
        // Sends the AuthUser to check the user; success and failure both arrive in authUserData.
        val response =  api.authUser(AppConstant.LANGUAGE,"YOUR_APP_ID","android",checkUser)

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

            // The first argument is positional and is the response code; the message is passed by
            // name.
            _authUser.emit(AuthResponseModel(err.responseCode,message = err.message))
        }
    }

    /**
     * This method is used to submit login user data to the server
     * and emits the result (or the parsed error) to the login data flow
     * */

    suspend fun getLoginUser(loginUser: LoginUser) {
        // Submits the credentials without a token. Callers should clear loginData before retrying
        // if they need to see an identical failure again.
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
        // Requests a login OTP for the AuthUser. The reply is expected before verifyLoginOtp is
        // called with the code the user enters.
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
        // Second step of OTP login; the result goes to verifyOtp, which clearOtp resets.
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
        // Sends the registration model unauthenticated; errors become a LoginOtpResponseModel in
        // registerUser.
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

            _registerUser.emit(LoginOtpResponseModel(message = err.message,responseCode = err.responseCode))
        }
    }

    /**
     * Creates a profile for the token's account; the profile model is the request body.
     */
    suspend fun addProfile(token: String, profile: AddProfile) {
        val response =
            api.addProfile(AppConstant.LANGUAGE, "565c8c878c86ba151d29b689", "android", "Bearer $token", profile)
        if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
            _addProfile.emit(response.body())
        } else if (response.errorBody() != null) {
            val error: ErrorResponse = Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            response.errorBody()?.close()
            val errorDTO = CommonResponseModelClass(error.message, error.responseCode)
            _addProfile.emit(errorDTO)
        }
    }

    /**
     * Ends the session for the token. Unlike addProfile, an unreadable error body still produces a
     * value through the catch below.
     */
    suspend fun logout(token: String) {
        val response = api.logout(AppConstant.LANGUAGE, "565c8c878c86ba151d29b689", "android", "Bearer $token")
        if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
            _logoutData.emit(response.body())
        } else if (response.errorBody() != null) {
            try {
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

    /**
     * profileId identifies which profile's PIN is set; the model carries the PIN data as the body.
     */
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

    /**
     * Performs the disable request; the no-argument disableProfilePin() above only clears this
     * flow.
     */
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

    /**
     * Changes a profile PIN; the result goes to the flow exposed as chnageProfilePin.
     */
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

    /*
     * Wraps the profile and OTP endpoints. Each call publishes its outcome, either the success body or
     * a parsed error, into its own state flow instead of returning it.
     */
    //Verify Profile Pin Call
    suspend fun verifyProfilePin(
        token: String, profileId: String, model: VerifyProfilePinModel
    ) {
        // "Bearer ".plus(token) builds the same header text as the "Bearer $token" templates
        // elsewhere.
        val response = api.verifyProfilePin(AppConstant.LANGUAGE, "YOUR_API_KEY", "android",
            "Bearer ".plus(token), profileId, model)
        if (response.code() == 200
            || response.code() == 201
            || response.code() == 202
            && response.isSuccessful
            && response.body() != null
        ) {
            _verifyProfilePin.emit(response.body() as CommonResponseModelClass?)
        } else if (response.errorBody() != null) {
            val errorBody = Gson().fromJson(response.errorBody()?.string(),
                ErrorResponse::class.java)
            response.errorBody()?.close()
            _verifyProfilePin.emit(CommonResponseModelClass(
                responseCode = errorBody.responseCode, message = errorBody.message))
        }
    }

    //Forgot Password Call
    suspend fun forgotPassword(
        token: String, profileId: String, otpPinValue: AuthUser
    ) {
        // Needs both a token and a profileId; the AuthUser named otpPinValue is the request body.
        val response = api.forgotPassword(AppConstant.LANGUAGE, "YOUR_API_KEY", "android",
            "Bearer ".plus(token), profileId, otpPinValue)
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
        // The OTP payload is sent as the body; success and errors both become OTPVerifyModelClass
        // values.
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
        // Resends the profile-side OTP; collect resndOTP for its outcome.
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
        // A failure is emitted as an UpdateProfileModelClass carrying only the code and message.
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

    /*
     * Suspend calls that fetch and delete profile data and avatars through the API, and push
     * the results or error models into the state flows.
     */
    suspend fun profileDetails(
        profileId: String,
        token: String
    ) {

        // The method takes profileId before token, and the api call receives the bearer header
        // before the profileId, so argument order differs between the two levels.
        val response =
            api.profileDetails(
                AppConstant.LANGUAGE,
                "YOUR_OPERATOR_ID",
                "android",
                "Bearer $token", profileId
            )
        // Same precedence as elsewhere: only 202 is checked for success and a non-null body.
        if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
            _profileDetails.emit(response.body())
        } else if (response.errorBody() != null) {
            try {
                val gson = Gson()
                val errorResponse = gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                response.errorBody()?.close()

                val data = ProfileDetailsModelClass(
                    message = errorResponse.message, responseCode = errorResponse.responseCode
                )

                _profileDetails.emit(data)
            } catch (e: Exception) {
                // Reached when the error body is not readable as ErrorResponse; the status code
                // from the HTTP response is kept.
                val data = ProfileDetailsModelClass(
                    message = "Server TimeOut", responseCode = response.code()
                )
                _profileDetails.emit(data)
            }
        }
    }

    /**
     * Deletes one profile; the profileId goes after the bearer header in the api call.
     */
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
        if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
            _deleteProfile.emit(response.body())
        } else if (response.errorBody() != null) {
            val gson = Gson()

            val errorResponse = gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            response.errorBody()?.close()

            val data = UpdateProfileModelClass(
                message = errorResponse.message,
                responseCode = errorResponse.responseCode
            )

            _deleteProfile.emit(data)
        }
    }

    /**
     * The method name is spelled deleteAccounnt; it deletes the whole account behind the token and
     * reports through deleteAccount.
     */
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
        // Loads every profile of the account; a failure is an AllProfileData with only message and
        // responseCode set.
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
        // In this call profileId comes before the bearer header, unlike profileDetails and
        // deleteProfile, so the order follows the Api method's parameter list.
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

    suspend fun addToContinueWatching(
        userToken: String?,
        deviceDetails: DeviceDetails?,
    ) {
        // Fire-and-forget: the response is not examined and no flow is updated. Only exceptions
        // thrown by the call reach the caller. If userToken is null the header becomes the text
        // "Bearer null".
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
        // slug!! throws NullPointerException when slug is null, before any request is made.
        // profileId is read from the global AppConstant.PROFILE_ID at call time.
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
        if (response.code() == 200 || response.code() == 201 ||
            response.code() == 202 && response.isSuccessful && response.body() != null
        ) {
            _continueWatchingData.emit(
                response.body()
            )
        } else {
            // The elvis returns early when there is no error body, so a body-less 202 leaves the
            // flow unchanged.
            response.errorBody() ?: return
            try {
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
        // With isTokenNeeded false the call omits userToken, so the Api's default for that
        // parameter applies; with true it sends "Bearer $userToken". slug must be non-null in both
        // branches.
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
     * Clears the menu so collectors can tell a fresh getMenu result apart from the one shown
     * before.
     */
    fun clearMenuData() {
        _menuData.value = null
    }

    suspend fun getMenu(
        userToken: String?,
        isTokenNeeded: Boolean
    ) {
        // Here isTokenNeeded true sends the bearer header, while false omits userToken so its
        // default in the Api is used.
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
        if (response.code() == 200 || response.code() == 201 ||
            response.code() == 202 && response.isSuccessful && response.body() != null
        ) {
            try {
                // Decoding runs only when filterType is present and non-empty; an empty string
                // skips it and leaves AppConstant.FILTER_TYPE as it was.
                if (response.body()!!.filterType != null && response.body()!!.filterType?.isNotEmpty() == true) {
                    // filterType carries Base64-encoded JSON
                    val decodedString = String(
                        Base64.decode(
                            response.body()!!.filterType,
                            Base64.DEFAULT
                        ), Charset.forName("UTF-8")
                    )
                    // Writes a process-wide value that other code reads, so each successful menu
                    // load with a filterType replaces the previous filter configuration.
                    AppConstant.FILTER_TYPE =
                        Gson().fromJson(decodedString, FilterType::class.java)
                }
            } catch (e: Exception) {
                // A Base64 or JSON failure is only printed; the menu body is still emitted on the
                // next line, so a bad filterType never blocks the menu.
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

    /**
     * Needs a token. This error path has no try/catch, so a non-JSON error body throws from the
     * method.
     */
    suspend fun getMaturitySettings(userToken: String?) {
        val response = api.maturitySettings(
            language = AppConstant.LANGUAGE,
            deviceId = "YOUR_DEVICE_ID",
            deviceName = "android",
            userToken = "Bearer $userToken"
        )
        if (response.code() == 200 || response.code() == 201 ||
            response.code() == 202 && response.isSuccessful && response.body() != null
        ) {
            _maturitySettings.emit(
                response.body()
            )
        } else {
            response.errorBody() ?: return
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

    suspend fun deleteContinueWatching(token: String?, continueWatchingDelete: ContinueWatchingDelete){
        // Sends the delete request; the response is kept in a local but not published to any flow,
        // so callers learn nothing about the outcome except through exceptions.
        val response = api.deleteContinueWatching(
            AppConstant.LANGUAGE,
            "YOUR_API_KEY",
            "android",
            AppConstant.PROFILE_ID,
            "Bearer $token",
            continueWatchingDelete
        )
    }

    suspend fun addToFrequentlyPlayed(token: String, continueWatching: ContinueWatching){
        // Records a play for the current AppConstant.PROFILE_ID; as with deleteContinueWatching,
        // no flow receives the result.
        val response = api.addToFrequentlyPlayed(
            AppConstant.LANGUAGE,
            "YOUR_API_KEY",
            "android",
            AppConstant.PROFILE_ID,
            "Bearer $token",
            continueWatching
        )
    }

    /**
     * Both branches need a non-null slug. The true branch passes token, slug, page and size
     * positionally, so their order must match the Api's homeListing parameters.
     */
    suspend fun getListing(token: String?, slug: String?, page: Int, size: Int, isTokenNeeded: Boolean) {
        val response = when (isTokenNeeded) {
            false -> {
                // The authorization header is left at its default
                api.homeListing(
                    AppConstant.LANGUAGE,
                    "YOUR_API_KEY",
                    "android",
                    AppConstant.PROFILE_ID,
                    slug = slug!!,
                    page = page,
                    size = size
                )
            }
            true -> {
                api.homeListing(
                    AppConstant.LANGUAGE,
                    "YOUR_API_KEY",
                    "android",
                    AppConstant.PROFILE_ID,
                    "Bearer $token",
                    slug!!,
                    page,
                    size
                )
            }
        }
        if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
            // On 200 or 201 this requires a body, and the next line requires result to be
            // non-null; either missing throws NullPointerException.
            val data = response.body()!!
            // Null entries are stripped before emitting, so collectors see only non-null rows;
            // result must be a mutable list for removeAll to work. For example [a, null, b]
            // becomes [a, b].
            data.result!!.removeAll { it == null }
            _listingData.emit(data)
            // The explicit returns keep the success and error paths from both running; a body-less
            // 202 falls through to the final return without emitting.
            return
        }

        if (response.errorBody() != null) {
            try {
                val errorResponse = Gson().fromJson(
                    response.errorBody()?.string(),
                    ErrorResponse::class.java
                )
                response.errorBody()?.close()
                _listingData.emit(
                    ListingData(
                        message = errorResponse.message,
                        responseCode = errorResponse.responseCode,
                    )
                )
                return
            } catch (e: Exception) {
                _listingData.emit(
                    ListingData(
                        message = "Server TimeOut",
                        responseCode = response.code()
                    )
                )
                return
            }
        }
        return
    }

    suspend fun getCategory(
        token: String,
        slug: String?,
        page: Int,
        size: Int,
        categoryId: String
    ) {
        // categoryId goes after paging; the result lands in _categoryData, which the sub-category
        // calls also write.
        val response = api.categories(
            AppConstant.LANGUAGE,
            "YOUR_API_KEY",
            "android",
            AppConstant.PROFILE_ID,
            "Bearer $token",
            slug!!,
            page,
            size,
            categoryId
        )
        if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
            _categoryData.emit(response.body())
            return
        }

        if (response.errorBody() != null) {
            // Only this category call guards error parsing; getSubCategory and getSubSubCategory
            // let parse failures propagate.
            try {
                val errorResponse = Gson()
                    .fromJson(
                        response.errorBody()?.string(),
                        ErrorResponse::class.java
                    )
                response.errorBody()?.close()
                _categoryData.emit(
                    CategoryData(
                        message = errorResponse.message,
                        responseCode = errorResponse.responseCode,
                    )
                )
                return
            } catch (e: Exception) {
                _categoryData.emit(
                    CategoryData(
                        message = "Server TimeOut",
                        responseCode = response.code()
                    )
                )
                return
            }
        }
        return
    }

    suspend fun getSubCategory(
        token: String,
        slug: String?,
        page: Int,
        size: Int,
        categoryId: String
    ) {
            // Same arguments and flow as getCategory but a different endpoint; the flow cannot
            // show which of the three levels produced the latest value.
            val response = api.subCategories(
                AppConstant.LANGUAGE,
                "YOUR_API_KEY",
                "android",
                AppConstant.PROFILE_ID,
                "Bearer $token",
                slug!!,
                page,
                size,
                categoryId
            )
            if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
                _categoryData.emit(response.body())
                return
            }

            if (response.errorBody() != null) {
                val errorResponse = Gson()
                    .fromJson(
                        response.errorBody()?.string(),
                        ErrorResponse::class.java
                    )
                response.errorBody()?.close()
                _categoryData.emit(
                    CategoryData(
                        message = errorResponse.message,
                        responseCode = errorResponse.responseCode,
                    )
                )
                return
            }
            return
    }

    suspend fun getSubSubCategory(
        token: String,
        slug: String?,
        page: Int,
        size: Int,
        categoryId: String
    ) {
            // Third level of the category tree, again writing _categoryData.
            val response = api.subSubCategories(
                AppConstant.LANGUAGE,
                "YOUR_API_KEY",
                "android",
                AppConstant.PROFILE_ID,
                "Bearer $token",
                slug!!,
                page,
                size,
                categoryId
            )
            if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
                _categoryData.emit(response.body())
                return
            }

            if (response.errorBody() != null) {
                val errorResponse = Gson()
                    .fromJson(
                        response.errorBody()?.string(),
                        ErrorResponse::class.java
                    )
                response.errorBody()?.close()
                _categoryData.emit(
                    CategoryData(
                        message = errorResponse.message,
                        responseCode = errorResponse.responseCode,
                    )
                )
                return
            }
            return
    }

    /**
     * Uses emit rather than assigning value, so callers must invoke it from a coroutine; it resets
     * the asset detail flow to null.
     */
    suspend fun clearLiveTvData() {
        _assetData.emit(null)
    }

    // Suspend calls that load asset details, play, trailer and preview URLs and
    // the EPG date list, and push each result or error into its state flow.
    suspend fun getAssetDetail(
        token: String,
        type: String,
        code: String?
    ) {

        // type and code select the asset; code must be non-null. The header is built by string
        // concatenation, equal to "Bearer $token".
        val response = api.assetDetail(
            AppConstant.LANGUAGE,
            "YOUR_APP_ID",
            "android",
            AppConstant.PROFILE_ID,
            "Bearer " + token,
            type,
            code!!
        )

        // Only a 202 needs a successful response with a body; 200 and 201 are taken as they are
        if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
            // The !! requires a body; a 200 or 201 with no body throws NullPointerException
            // instead of emitting null.
            _assetData.emit(response.body()!!)
        } else {
            if (response.errorBody() == null) return

            try {
                val errorResponse =
                    Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                response.errorBody()?.close()

                // AssetData takes its code as text, so the numeric error code is turned into a
                // string, for example 404 becomes "404".
                _assetData.emit(
                    AssetData(
                        responseCode = errorResponse.responseCode.toString(),
                        message = errorResponse.message
                    )
                )
            } catch (e: Exception) {

                _assetData.emit(
                    AssetData(
                        responseCode = response.code().toString(),
                        message = "Server TimeOut"
                    )
                )
            }
        }

    }

    suspend fun getPlayUrl(
        token: String,
        code: String?
    ) {

        // Requests the playback URL for the asset code; code must be non-null.
        val response = api.playUrl(
            AppConstant.LANGUAGE,
            "YOUR_APP_ID",
            "android",
            AppConstant.PROFILE_ID,
            "Bearer " + token,
            code!!
        )

        if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
            // As with asset details, a 200 or 201 without a body throws here.
            _playerData.emit(response.body()!!)
        } else {
            if (response.errorBody() == null) return

            try {
                val errorResponse =
                    Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                response.errorBody()?.close()

                // The server's error code goes into responseCode as text, as AssetData's
                // does.
                _playerData.emit(
                    PlayerData(
                        message = errorResponse.message,
                        responseCode = errorResponse.responseCode.toString()
                    )
                )
            } catch (e: Exception) {

                _playerData.emit(
                    PlayerData(
                        message = "Server TimeOut",
                        responseCode = response.code().toString()
                    )
                )
            }
        }
    }

    suspend fun getTrailerUrl(
        token: String,
        code: String,
        trailerId: String?
    ) {

        // Only trailerId is nullable and asserted non-null; code is already a non-null parameter.
        val response = api.trailerUrl(
            AppConstant.LANGUAGE,
            "YOUR_APP_ID",
            "android",
            AppConstant.PROFILE_ID,
            "Bearer " + token,
            code,
            trailerId!!
        )

        if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
            // A trailer result replaces whatever play or preview data was in _playerData.
            _playerData.emit(response.body()!!)
        } else {
            if (response.errorBody() == null) return

            try {
                val errorResponse =
                    Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                response.errorBody()?.close()

                _playerData.emit(
                    PlayerData(
                        message = errorResponse.message,
                        responseCode = errorResponse.responseCode.toString()
                    )
                )
            } catch (e: Exception) {

                _playerData.emit(
                    PlayerData(
                        message = "Server TimeOut",
                        responseCode = response.code().toString()
                    )
                )
            }
        }

    }

    suspend fun getPreviewUrl(
        token: String,
        code: String?
    ) {

        // Preview results also go to _playerData, so a collector watching for the main play URL
        // also receives previews.
        val response = api.previewUrl(
            AppConstant.LANGUAGE,
            "YOUR_APP_ID",
            "android",
            AppConstant.PROFILE_ID,
            "Bearer " + token,
            code!!
        )

        if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
            _playerData.emit(response.body()!!)
        } else {
            if (response.errorBody() == null) return

            try {
                val errorResponse =
                    Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                response.errorBody()?.close()

                _playerData.emit(
                    PlayerData(
                        message = errorResponse.message,
                        responseCode = errorResponse.responseCode.toString()
                    )
                )
            } catch (e: Exception) {

                _playerData.emit(
                    PlayerData(
                        message = "Server TimeOut",
                        responseCode = response.code().toString()
                    )
                )
            }
        }
    }

    /*______________________________________ EPG _________________________________*/

    suspend fun getEPGDate(token: String, page: Int, size: Int) {

        // Pages the list of EPG dates; the typed response makes the body an EpgDateData.
        val response: Response<EpgDateData> = api.epgDate(
            AppConstant.LANGUAGE,
            "YOUR_APP_ID",
            "android",
            AppConstant.PROFILE_ID,
            "Bearer " + token,
            page,
            size
        )

        if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
            // The !! requires a body on 200 and 201 as well as on 202.
            _epgDateData.emit(response.body()!!)
        } else {
            if (response.errorBody() == null) return

            // Not guarded: a non-JSON error body throws out of the method.
            val errorResponse =
                Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            response.errorBody()?.close()

            _epgDateData.emit(
                EpgDateData(
                    message = errorResponse.message,
                    responseCode = errorResponse.responseCode
                )
            )
        }
    }

    // Each call pushes the response body, or the parsed error body, into its state flow.
    suspend fun getEPG(token: String, date: String, code: String) {
        // date and code are passed as given, with no formatting or checking here.
        val response =
            api.epg(
                AppConstant.LANGUAGE,
                "YOUR_API_KEY",
                "android",
                AppConstant.PROFILE_ID,
                "Bearer $token",
                date,
                code,
            )
        if (response.code() == 200 || response.code() == 201 || (response.code() == 202 && response.isSuccessful && response.body() != null)) {
            _epgData.emit(response.body())
        } else {
            if (response.errorBody() != null) {
                val gson = Gson()
                val message =
                    gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                response.errorBody()?.close()
                // The parsed ErrorResponse is held in a local named message; its message field
                // supplies the text.
                _epgData.emit(EpgData(responseCode = message.responseCode, message = message.message))
            }
        }
    }

    /**
     * Loads frequently played items for the asset code and current profile.
     */
    suspend fun getFrequentlyPlayed(token: String, code: String) {
        val response =
            api.frequentlyPlayed(
                AppConstant.LANGUAGE,
                "YOUR_API_KEY",
                "android",
                AppConstant.PROFILE_ID,
                "Bearer $token",
                code,
            )
        if (response.code() == 200 || response.code() == 201 || (response.code() == 202 && response.isSuccessful && response.body() != null)) {
            _frequentlyPlayedData.emit(response.body())
        } else {
            if (response.errorBody() != null) {
                val gson = Gson()
                val message =
                    gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                response.errorBody()?.close()
                _frequentlyPlayedData.emit(
                    FrequentlyPlayedData(
                        responseCode = message.responseCode,
                        message = message.message
                    )
                )
            }
        }
    }

    /**
     * Recommendations come back as FrequentlyPlayedData and go to _recommendationData, not
     * _frequentlyPlayedData.
     */
    suspend fun getMoreLikeThis(token: String, code: String) {
        val response =
            api.recommendation(
                AppConstant.LANGUAGE,
                "YOUR_API_KEY",
                "android",
                AppConstant.PROFILE_ID,
                "Bearer $token",
                code,
            )
        if (response.code() == 200 || response.code() == 201 || (response.code() == 202 && response.isSuccessful && response.body() != null)) {
            _recommendationData.emit(response.body())
        } else {
            if (response.errorBody() != null) {
                val gson = Gson()
                val message =
                    gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                response.errorBody()?.close()
                _recommendationData.emit(
                    FrequentlyPlayedData(
                        responseCode = message.responseCode,
                        message = message.message
                    )
                )
            }
        }
    }

    suspend fun getWatchList(token: String) {

        // Watchlist success here means any 2xx with a body, not only 200 to 202.
        val response =
            api.getWatchlist(
                AppConstant.LANGUAGE,
                "YOUR_API_KEY",
                "android",
                AppConstant.PROFILE_ID,
                "Bearer $token",

            )
        // A body-less 2xx neither emits nor has an error body, so the flow keeps its previous
        // value.
        if (response.isSuccessful && response.body() != null) {
            _watchlist.emit(response.body())
        } else {

            if (response.errorBody() != null) {
                val gson = Gson()
                val message =
                    gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                response.errorBody()?.close()
                _watchlist.emit(
                    FrequentlyPlayedData(
                        responseCode = message.responseCode,
                        message = message.message
                    )
                )

            }
        }
    }

    suspend fun addToWatchlist(token: String, watchlistAdd: WatchlistAdd) {

        // The error body is parsed straight into CommonResponseModelClass, not ErrorResponse, so
        // its JSON field names must fit that model; parse failures propagate.
        val response =
            api.addToWatchlist(
                AppConstant.LANGUAGE,
                "YOUR_API_KEY",
                "android",
                AppConstant.PROFILE_ID,
                "Bearer $token",
                watchlistAdd

            )
        if (response.isSuccessful && response.body() != null) {
            _addWatchlist.emit(response.body())
        } else {
            if (response.errorBody() != null) {
                val gson = Gson()
                val data =
                    gson.fromJson(
                        response.errorBody()?.string(),
                        CommonResponseModelClass::class.java
                    )
                response.errorBody()?.close()
                _addWatchlist.emit(data)
            }
        }
    }

    suspend fun deleteWatchlist(token: String?, watchlistDelete: WatchlistDelete) {

        // A null token turns into the header "Bearer null". The flow written here is exposed as
        // deleteAsset.
        val response =
            api.deleteWatchlist(
                AppConstant.LANGUAGE,
                "YOUR_API_KEY",
                "android",
                AppConstant.PROFILE_ID,
                "Bearer $token",
                watchlistDelete
            )
        if (response.isSuccessful && response.body() != null) {
            _deleteWatchlist.emit(response.body())
        } else {
            if (response.errorBody() != null) {
                val gson = Gson()
                val data =
                    gson.fromJson(
                        response.errorBody()?.string(),
                        CommonResponseModelClass::class.java
                    )
                response.errorBody()?.close()
                _deleteWatchlist.emit(data)
            }
        }
    }

    /**
     * Sends the username as-is to request an OTP for editing personal info.
     */
    suspend fun sendOtpForPersonalInfo(token : String, username : String){
        val apiLanguage = AppConstant.LANGUAGE
        val akey = "YOUR_APP_KEY"
        val deviceType = "android"
        val authToken = "Bearer $token"

        val response = api.sendOtpProfileInfo(apiLanguage, akey, deviceType, authToken
        ,username)
        if (response.isSuccessful && response.body() != null)
        {
            _sendOtpProfileInfo.emit(response.body())
        } else if (response.errorBody() != null) {
            val gson = Gson()
            // Gson returns null for a null or empty input, so the emitted value may be null; the
            // declared nullable type allows that.
            var errorResponse: CommonResponseModelClass? =
                gson.fromJson(response.errorBody()?.string(), CommonResponseModelClass::class.java)
            response.errorBody()?.close()
            _sendOtpProfileInfo.emit(errorResponse)
        }
    }

    /**
     * Submits edited personal details; success or parsed error both go to updatePersonalInfo.
     */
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

        // The profile id is passed before the token here, the reverse of the order its local
        // variables are declared in.
        val response = api.trending_search(
            apiLanguage,
            akey,
            deviceType,
            profileId,
            authToken
        )

        if (response.code() == 200 || response.code() == 201 || (response.code() == 202 && response.isSuccessful && response.body() != null)) {
            _trendingSearch.emit(response.body())

        } else if (response.errorBody() != null) {
            val gson = Gson()
            var errorResponse: ErrorResponse = gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            response.errorBody()?.close()
            // Positional construction: the error's message and responseCode go into the fifth and
            // sixth arguments and every other argument is null, so this order must follow
            // TrendingSearchDataClass's constructor.
            val trendingModal = TrendingSearchDataClass(null, null, null, null,
                errorResponse.message,errorResponse.responseCode,
                null, null)
            _trendingSearch.emit(trendingModal)
        }
    }

    suspend fun getPlans(token: String) {
        val apiLanguage = AppConstant.LANGUAGE
        val akey = "YOUR_APP_KEY"
        val deviceType = "android"
        val authToken = "Bearer $token"

        // Loads plans for the token; failures become a PlanData with the same eight-argument
        // layout as the trending model.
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
            val planData = PlanData(null, null, null, null, errorResponse.message,
            errorResponse.responseCode, null, null)
            _planData.emit(planData)
        }

    }

    suspend fun getSubscriptionPacks(token: String, code: String?) {
        val apiLanguage = AppConstant.LANGUAGE
        val akey = "YOUR_APP_KEY"
        val deviceType = "android"
        val authToken = "Bearer $token"
        // Sent as the fixed text "no" on every call; code is passed on as given and may be null.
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
            val packData = PackGroupData(null, null, null, null, errorResponse.message,
                errorResponse.responseCode, null, null)
            _packGroupData.emit(packData)
        }
    }

    /**
     * amount, packCode and validity are passed as strings in that order. Collectors typically
     * clear this with clearPurchaseUrl after using the URL.
     */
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
            val packData = PurchaseUrlData(null, null, null, null, errorResponse.message,
                errorResponse.responseCode, null, null)
            _purchaseUrlData.emit(packData)
        }
    }

    /**
     * Emits null so a purchase URL already handled is not acted on again by a new collector.
     */
    suspend fun clearPurchaseUrl() {
        _purchaseUrlData.emit(null)
    }

    // Network calls for packs, payment modes, coupons and Razorpay logs; results are pushed into the state flows.
    suspend fun updatePack(token: String, packData: PackData) {
        // Posts the PackData; its result shares _packData with updatePackLocal.
        val response =
            api.updatePack(
                AppConstant.LANGUAGE,"YOUR_REFERENCE_CODE", "android", "Bearer $token", packData
            )

        // 200 and 201 are taken as they are; 202 only when successful with a body
        if (response.code() == 200 || response.code() == 201 || (response.code() == 202 && response.isSuccessful && response.body() != null)) {
            _packData.emit(response.body())
        } else if ((response.errorBody() != null)) {
            val gson = Gson()
            var errorResponse: ErrorResponse? =
                gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            response.errorBody()?.close()
            // The !! requires Gson to return an object; an empty error body gives null and throws
            // NullPointerException here.
            val responseCode = errorResponse!!.responseCode
            val message = errorResponse.message
            val packData = PackData(message = message, responseCode = responseCode)
            _packData.emit(packData)
        }
    }

    /**
     * Publishes a PackData without any network call, so a screen can push a locally chosen pack
     * into the flow that updatePack also fills.
     */
    suspend fun updatePackLocal(packData: PackData){
        _packData.emit(packData)
    }


    /**
     * Loads the available payment modes; on failure a PaymentModes with only message and
     * responseCode is emitted.
     */
    suspend fun getPaymentModes(token: String) {
        val response =
            api.getPaymentModes(
                AppConstant.LANGUAGE,"YOUR_REFERENCE_CODE", "android", "Bearer $token"
            )

        if (response.code() == 200 || response.code() == 201 || (response.code() == 202 && response.isSuccessful && response.body() != null)) {
            _paymentMode.emit(response.body())
        } else if ((response.errorBody() != null)) {
            val gson = Gson()
            var errorResponse: ErrorResponse? =
                gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            response.errorBody()?.close()
            val responseCode = errorResponse!!.responseCode
            val message = errorResponse.message
            val packData = PaymentModes(message = message, responseCode = responseCode)
            _paymentMode.emit(packData)
        }
    }

    /**
     * Two classes named CouponData meet here: the parameter is Model.Subscription.CouponData, sent
     * as the request, while the flow and the error value use the imported Model.Coupon.CouponData.
     */
    suspend fun getCoupons(token: String,couponData: com.lorrilix.mobileapp.Model.Subscription.CouponData) {
        val response =
            api.getCoupons(
                AppConstant.LANGUAGE,"YOUR_REFERENCE_CODE", "android", "Bearer $token",couponData
            )

        if (response.code() == 200 || response.code() == 201 || (response.code() == 202 && response.isSuccessful && response.body() != null)) {
            _couponData.emit(response.body())
        } else if ((response.errorBody() != null)) {
            val gson = Gson()
            var errorResponse: ErrorResponse? =
                gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            response.errorBody()?.close()
            val responseCode = errorResponse!!.responseCode
            val message = errorResponse.message
            val couponData = CouponData(responseCode= responseCode,message = message)
            _couponData.emit(couponData)
        }
    }

    /**
     * Applies the coupon described by the request model; clearAppliedCoupon resets the flow
     * afterwards.
     */
    suspend fun applyCoupons(token: String,couponData: com.lorrilix.mobileapp.Model.Subscription.CouponData) {
        val response =
            api.applyCoupons(
                AppConstant.LANGUAGE,"YOUR_REFERENCE_CODE", "android", "Bearer $token",couponData
            )

        if (response.code() == 200 || response.code() == 201 || (response.code() == 202 && response.isSuccessful && response.body() != null)) {
            _applyCouponData.emit(response.body())
        } else if ((response.errorBody() != null)) {
            val gson = Gson()
            var errorResponse: ErrorResponse? =
                gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            response.errorBody()?.close()
            val responseCode = errorResponse!!.responseCode
            val message = errorResponse.message
            val couponData = ApplyCouponData(responseCode= responseCode,message = message)
            _applyCouponData.emit(couponData)
        }
    }

    /**
     * Assigns null directly, so no coroutine is needed to drop an applied coupon.
     */
    fun clearAppliedCoupon(){
        _applyCouponData.value = null
    }

    /**
     * The redemption result goes to _redeemCouponData, separate from applyCoupons' flow and from
     * redeemCouponCode's flow.
     */
    suspend fun redeemCoupons(token: String,redeemCouponData: RedeemCouponData) {
        val response =
            api.redeemCoupons(
                AppConstant.LANGUAGE,"YOUR_REFERENCE_CODE", "android", "Bearer $token",redeemCouponData
            )

        if (response.code() == 200 || response.code() == 201 || (response.code() == 202 && response.isSuccessful && response.body() != null)) {
            _redeemCouponData.emit(response.body())
        } else if ((response.errorBody() != null)) {
            val gson = Gson()
            var errorResponse: ErrorResponse? =
                gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            response.errorBody()?.close()
            val responseCode = errorResponse!!.responseCode
            val message = errorResponse.message
            val couponData = ApplyCouponData(responseCode= responseCode,message = message)
            _redeemCouponData.emit(couponData)
        }
    }

    /**
     * Only logs the outcome under the tag "TAG"; no flow is updated, so callers see nothing beyond
     * exceptions thrown by the call.
     */
    suspend fun sendRazorpayLogs(token: String,razorpayLogs: RazorpayLogs){
        val response =  api.sendRazorpayLogs(
            AppConstant.LANGUAGE,"YOUR_REFERENCE_CODE", "android", "Bearer $token",razorpayLogs
        )
                if (response.code() == 200 || response.code() == 201 || (response.code() == 202 && response.isSuccessful && response.body() != null)){
                    Log.e("TAG", "sendRazorpayLogs: ${response.body()}", )
                }else{
                    if (response.errorBody() != null){
                        val gson = Gson()
                        var errorResponse: ErrorResponse? =
                            gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                        response.errorBody()?.close()

                        Log.e("TAG", "sendRazorpayLogs: ${errorResponse}", )
                    }
                }
    }

    // Repository holds the suspend calls that send help queries, device restriction
    // checks, push settings, app upgrade checks and coupon redemptions, and each one
    // posts its result to the matching state flow.
    suspend fun sendQuery(token: String, query: HelpQuery, imageFiles: List<File>)
    {
        // Each text field becomes its own text/plain part, as multipart form fields need.
        val email = RequestBody.create(
            "text/plain".toMediaTypeOrNull(),
            query.email
        )

        // A null phone is sent as an empty string, so the part is always present.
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

        // One part per file, all under the field name "attachment_path"; an empty list sends no
        // attachments.
        val imageList: MutableList<MultipartBody.Part> = ArrayList()
        for (file in imageFiles) {
            // Every file is labelled image/jpeg whatever its real format, and its bytes are read
            // when the request body is written.
            val requestFile: RequestBody = RequestBody.create("image/jpeg".toMediaTypeOrNull(), file)
            // The file's own name is used as the uploaded filename.
            imageList.add(MultipartBody.Part.createFormData("attachment_path", file.name, requestFile))
        }

        // The device detail part goes after the image list, so positional order must match the
        // Api's sendHelpQuery signature.
        val response = api.sendHelpQuery(
            AppConstant.LANGUAGE,
            "YOUR_APP_UID",
            "android", "Bearer $token",email,phone,query_type,description,imageList,deviceType
        )
        if (response.isSuccessful && response.body() != null) {
            val data = response.body()

            // Safe to assert here because the condition above already checked that the body is
            // non-null.
            _helpQuery.emit(data!!)
        } else if (response.errorBody() != null) {
            val gson = Gson()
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
     * The annotation only declares IOException for Java callers; Kotlin does not enforce it.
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
            // The parsed error is logged before the error body is closed and the model built.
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
        // Sends the push notification settings with the token.
        val response = api.pushNotification(
            AppConstant.LANGUAGE,
            "YOUR_APP_UID",
            "android", "Bearer $token", settings
        )
        if (response.code() == 200 || response.code() == 201 || (response.code() == 202 && response.isSuccessful && response.body() != null)) {
            // The !! requires a body; a 200 or 201 without one throws rather than emitting null.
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
        // Unauthenticated: only the SessionInfo body is sent. A 200 or 201 without a body throws
        // at the !! below.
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
        // Reset first, so the same redemption result twice in a row still reaches collectors as a
        // new emission.
        _redeemCouponCode.value = null
        val response = api.redeemCouponCode(AppConstant.LANGUAGE,
            "YOUR_APP_UID",
            "android", "Bearer $token", model)

        if (response.code() == 200 || response.code() == 201 || (response.code() == 202 && response.isSuccessful && response.body() != null)) {
            _redeemCouponCode.emit(response.body()!!)
        } else if (response.errorBody() != null) {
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
                // Any failure to read or parse the error body ends here; the message is fixed and
                // the status code, for example 400, comes from the HTTP response.
                _redeemCouponCode.emit(commonResponseModelClass!!)
            }
        }
    }
}
