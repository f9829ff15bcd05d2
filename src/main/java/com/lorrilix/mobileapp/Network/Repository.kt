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

// Holds the private state flows for the API results and the accessors that
// expose them, with clear helpers that reset some of them to null.
class Repository @Inject constructor(private val api: Api) {

    /**
     * Every flow starts at null, meaning no response has been stored yet. A new collector gets the
     * current value at once, so it sees this null first.
     */
    private val _appUpgrade = MutableStateFlow<appUpgradeModel?>(null)
    val appUpgrade: StateFlow<appUpgradeModel?> = _appUpgrade

    private val _redeemCouponCode = MutableStateFlow<RedeemCodeResponseModel?>(null)
    val redeemCouponCode: StateFlow<RedeemCodeResponseModel?> = _redeemCouponCode

    private val _registerUser = MutableStateFlow<LoginOtpResponseModel?>(null)
    val registerUser: StateFlow<LoginOtpResponseModel?> = _registerUser
    /**
     * StateFlow skips a value equal to the current one, so resetting to null lets an equal later
     * response reach collectors again. Collectors also receive the null and have to treat it as no
     * result.
     */
    fun clearRegisterUser() { _registerUser.value = null }

    private val _resetPassword = MutableStateFlow<LoginOtpResponseModel?>(null)
    val resetPassword: StateFlow<LoginOtpResponseModel?> = _resetPassword

    private val _userDevice = MutableStateFlow<CommonResponseModelClass?>(null)
    val userDevice: StateFlow<CommonResponseModelClass?> = _userDevice

    private val _changePassword = MutableStateFlow<LoginOtpResponseModel?>(null)
    val changePassword: StateFlow<LoginOtpResponseModel?> = _changePassword

    private val _verifyAccount = MutableStateFlow<LoginData?>(null)
    val verifyAccount: StateFlow<LoginData?> = _verifyAccount
    /**
     * Clears the verification result only. loginData has its own clearLoginData().
     */
    fun  clearverifyAccount() { _verifyAccount.value = null }

    private val _resendOtp = MutableStateFlow<LoginOtpResponseModel?>(null)
    val resendOtp: StateFlow<LoginOtpResponseModel?> = _resendOtp

    private val _authUser = MutableStateFlow<AuthResponseModel?>(null)
    /**
     * Exposed as authUserData. clearAuthUserData() below resets this flow only.
     */
    val authUserData: StateFlow<AuthResponseModel?> = _authUser
    fun clearAuthUserData()
    {
        _authUser.value = null
    }

    private val _additonalField = MutableStateFlow<AdditionalFieldResponseModel?>(null)
    val additionalField: StateFlow<AdditionalFieldResponseModel?> = _additonalField

    private val _countryList = MutableStateFlow<CountryList?>(null)
    val countryList: StateFlow<CountryList?> = _countryList

    private val _verifyOtp = MutableStateFlow<LoginVerifyResponseModel?>(null)
    val verifyOtp: StateFlow<LoginVerifyResponseModel?> = _verifyOtp
    fun clearOtp() { _verifyOtp.value = null }

    private val _loginOtp = MutableStateFlow<LoginOtpResponseModel?>(null)
    val loginOtp: StateFlow<LoginOtpResponseModel?> = _loginOtp

    private val _loginData = MutableStateFlow<LoginData?>(null)
    val loginData: StateFlow<LoginData?> = _loginData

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
     * Shares its name with the property above, but it only resets the stored result to null and
     * calls nothing on api.
     */
    fun disableProfilePin()
    {
        _disableProfilePin.value = null
    }

    private val _changeProfilePin = MutableStateFlow<CommonResponseModelClass?>(null)
    /**
     * The accessor name differs from the backing name, so callers read chnageProfilePin as
     * spelled.
     */
    val chnageProfilePin: StateFlow<CommonResponseModelClass?> = _changeProfilePin


    private val _verifyProfilePin = MutableStateFlow<CommonResponseModelClass?>(null)
    val verifyProfilePin: StateFlow<CommonResponseModelClass?> = _verifyProfilePin
    /**
     * Only resets _verifyProfilePin to null, for the same re-emission reason as
     * clearRegisterUser().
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
     * Resets _forgotPassword alone. The other OTP-related flows keep their values.
     */
    fun forgotOtpClickData()
    {
       _forgotPassword.value = null
    }


    /**
     * This is a separate flow from _verifyOtp, whose name differs only in case and which holds a
     * LoginVerifyResponseModel. clearOtp() and verifyOtpPin() each reset only their own flow.
     */
    private val _verifyOTP = MutableStateFlow<OTPVerifyModelClass?>(null)
    val verifyOTP: StateFlow<OTPVerifyModelClass?> = _verifyOTP
    /**
     * Resets only _verifyOTP. _verifyOtp needs clearOtp().
     */
    fun verifyOtpPin()
    {
        _verifyOTP.value = null
    }


    /**
     * Separate from _resendOtp and of a different type. It is exposed as resndOTP and reset by
     * resendOtpClickData().
     */
    private val _resendOTP = MutableStateFlow<CommonResponseModelClass?>(null)
    val resndOTP: StateFlow<CommonResponseModelClass?> = _resendOTP
    fun resendOtpClickData()
    {
        _resendOTP.value = null
    }

    private val _updateProfile = MutableStateFlow<UpdateProfileModelClass?>(null)
    val updateProfile: StateFlow<UpdateProfileModelClass?> = _updateProfile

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

    private val _continueWatchingData = MutableStateFlow<ListingData?>(null)
    val continueWatchingData: StateFlow<ListingData?> = _continueWatchingData

    private val _listingData = MutableStateFlow<ListingData?>(null)
    /**
     * Unlike the other accessors, this is typed as MutableStateFlow and is the same instance as
     * _listingData, so any holder of this property can set the value that every collector sees.
     */
    val listingData: MutableStateFlow<ListingData?> = _listingData

    private val _categoryData = MutableStateFlow<CategoryData?>(null)
    val categoryData: StateFlow<CategoryData?> = _categoryData

    private val _assetData = MutableStateFlow<AssetData?>(null)
    val assetData: StateFlow<AssetData?> = _assetData

    private val _playerData = MutableStateFlow<PlayerData?>(null)
    val playerData: StateFlow<PlayerData?> = _playerData

    private val _epgDateData = MutableStateFlow<EpgDateData?>(null)
    val epgDateData: StateFlow<EpgDateData?> = _epgDateData

    private  val _epgData = MutableStateFlow<EpgData?>(null)
    val epgData: StateFlow<EpgData?> = _epgData
   /**
    * Resets only the programme data. epgDateData keeps its last value.
    */
   fun clearEpg()
   {
       _epgData.value = null
   }


    private  val _frequentlyPlayedData = MutableStateFlow<FrequentlyPlayedData?>(null)
    val frequentlyPlayedData: StateFlow<FrequentlyPlayedData?> = _frequentlyPlayedData

    /**
     * Same type as frequentlyPlayedData and watchlist, but each has its own flow, so a value set
     * in one never shows up in another.
     */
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
     * Exposed as deleteAsset even though the backing flow is _deleteWatchlist, so observers have
     * to use the accessor name.
     */
    val deleteAsset: StateFlow<CommonResponseModelClass?> = _deleteWatchlist

    private  val _myAccount = MutableStateFlow<MyAccountModel?>(null)
    val myAccount: StateFlow<MyAccountModel?> = _myAccount

    private  val _sendOtpProfileInfo = MutableStateFlow<CommonResponseModelClass?>(null)
    val sendOtpProfileInfo: StateFlow<CommonResponseModelClass?> = _sendOtpProfileInfo

    private  val _updatePersonalInfo = MutableStateFlow<CommonResponseModelClass?>(null)
    val updatePersonalInfo: StateFlow<CommonResponseModelClass?> = _updatePersonalInfo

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
     * Shares ApplyCouponData with applyCouponData but is a separate flow. It is also distinct from
     * _redeemCouponCode, which holds a RedeemCodeResponseModel.
     */
    private  val _redeemCouponData = MutableStateFlow<ApplyCouponData?>(null)
    val redeemCouponData: StateFlow<ApplyCouponData?> = _redeemCouponData

    private  val _helpQuery = MutableStateFlow<CommonResponseModelClass?>(null)
    val helpQuery: StateFlow<CommonResponseModelClass?> = _helpQuery

    private  val _deviceRistrinction = MutableStateFlow<CommonResponseModelClass?>(null)
    val deviceRistriction: StateFlow<CommonResponseModelClass?> = _deviceRistrinction


    private  val _appSettings = MutableStateFlow<CommonResponseModelClass?>(null)
    /**
     * Exposed as pushNotification while the backing flow is _appSettings.
     */
    val pushNotification: StateFlow<CommonResponseModelClass?> = _appSettings

}
