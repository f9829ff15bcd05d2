/*
 * Declares the backend endpoints as Retrofit suspend functions, grouped by the banner comments
 * into sign-in, account, profiles, catalogue and subscription calls. Retrofit builds each request
 * from the annotations: headers from @Header, path segments from @Path, a query string from @Query
 * in parameter order, and a body from @Body or @Part. Paths have no leading slash, so they resolve
 * under the base URL's own path. Every method returns a Response wrapper, so an HTTP error status
 * comes back with isSuccessful false, body() null and the payload in errorBody(); transport
 * failures still throw from the suspended call.
 */
package com.lorrilix.mobileapp.Network

import com.lorrilix.mobileapp.Model.AdditionalFieldResponseModel
import com.lorrilix.mobileapp.Model.AllProfile.AddProfile.AddProfile
import com.lorrilix.mobileapp.Model.AllProfile.AddProfile.CommonResponseModelClass
import com.lorrilix.mobileapp.Model.AllProfile.AllProfileData
import com.lorrilix.mobileapp.Model.AllProfile.Avatar.Avatar
import com.lorrilix.mobileapp.Model.AllProfile.ChangeProfilePin.ChangeProfilePinModel
import com.lorrilix.mobileapp.Model.AllProfile.DisableProfilePin.DisableProfilePinModel
import com.lorrilix.mobileapp.Model.AllProfile.MaturitySettingsModel.MaturitySettingsModelClass
import com.lorrilix.mobileapp.Model.AllProfile.ProfileDetailsModel.ProfileDetailsModelClass
import com.lorrilix.mobileapp.Model.AllProfile.SetProfilePin.SetProfilePinModel
import com.lorrilix.mobileapp.Model.AllProfile.UpdateProfileModel.UpdateProfile
import com.lorrilix.mobileapp.Model.AllProfile.UpdateProfileModel.UpdateProfileModelClass
import com.lorrilix.mobileapp.Model.AllProfile.VerifyOTP.OTPVerifyModel
import com.lorrilix.mobileapp.Model.AllProfile.VerifyOTP.OTPVerifyModelClass
import com.lorrilix.mobileapp.Model.AllProfile.VerifyProfilePin.VerifyProfilePinModel
import com.lorrilix.mobileapp.Model.AssetData.AssetData
import com.lorrilix.mobileapp.Model.AuthResponseModel
import com.lorrilix.mobileapp.Model.AuthUser
import com.lorrilix.mobileapp.Model.BuildSummaryResponse
import com.lorrilix.mobileapp.Model.Category.CategoryData
import com.lorrilix.mobileapp.Model.ContinueWatching
import com.lorrilix.mobileapp.Model.ContinueWatchingData.DeviceDetails
import com.lorrilix.mobileapp.Model.ContinueWatchingDelete
import com.lorrilix.mobileapp.Model.CountryList.CountryList
import com.lorrilix.mobileapp.Model.Coupon.ApplyCouponData
import com.lorrilix.mobileapp.Model.DeviceInfo
import com.lorrilix.mobileapp.Model.Epg.Date.EpgDateData
import com.lorrilix.mobileapp.Model.Epg.Epg.EpgData
import com.lorrilix.mobileapp.Model.FrequentlyPlayed.FrequentlyPlayedData
import com.lorrilix.mobileapp.Model.HomeBanner.BannerData
import com.lorrilix.mobileapp.Model.ListingData.ListingData
import com.lorrilix.mobileapp.Model.Login.LoginData
import com.lorrilix.mobileapp.Model.Login.LoginOtpResponseModel
import com.lorrilix.mobileapp.Model.Login.LoginVerifyResponseModel
import com.lorrilix.mobileapp.Model.LoginUser
import com.lorrilix.mobileapp.Model.Menu.MenuData
import com.lorrilix.mobileapp.Model.MyAccount.MyAccountModel
import com.lorrilix.mobileapp.Model.MyAccount.PersonalInfoDataClass
import com.lorrilix.mobileapp.Model.MyAccount.UpdateAccountPasswordDataClass
import com.lorrilix.mobileapp.Model.PaymentMode.PaymentModes
import com.lorrilix.mobileapp.Model.Plans.PlanData
import com.lorrilix.mobileapp.Model.PurchaseUrl.PurchaseUrlData
import com.lorrilix.mobileapp.Model.PushNotification
import com.lorrilix.mobileapp.Model.Razorpay.RazorpayLogs
import com.lorrilix.mobileapp.Model.Razorpay.RazorpayLogsResponse
import com.lorrilix.mobileapp.Model.ReedeemCode.RedeemCodeModel
import com.lorrilix.mobileapp.Model.ReedeemCode.RedeemCodeResponseModel
import com.lorrilix.mobileapp.Model.RegisterUserModel
import com.lorrilix.mobileapp.Model.ResendOTPModel
import com.lorrilix.mobileapp.Model.Subscription.PackData
import com.lorrilix.mobileapp.Model.Subscription.PackGroupData
import com.lorrilix.mobileapp.Model.Subscription.RedeemCouponData
import com.lorrilix.mobileapp.Model.UserDevice
import com.lorrilix.mobileapp.Model.VideoPlayData.PlayerData
import com.lorrilix.mobileapp.Model.WatchlistAdd
import com.lorrilix.mobileapp.Model.WatchlistDelete
import com.lorrilix.mobileapp.Model.appUpgrade.SessionInfo
import com.lorrilix.mobileapp.Model.appUpgrade.appUpgradeModel
import com.lorrilix.mobileapp.Model.trendingSearch.TrendingSearchDataClass
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The backend API, relative to the base URL of NetworkModule. Every call carries the same leading
 * headers as ApiForDeviceRes: Accept-Language (language), Catalogue (the catalogue/app id the
 * Repository passes as deviceId), Platform ("android", passed as deviceName), then Profile (the
 * chosen profile id) where the call is profile-scoped, and Authorization ("Bearer <token>").
 * Retrofit leaves out a header whose value is null, so the optional tokens of menu, homeBanner
 * and homeListing are simply not sent when the Repository omits them.
 */
interface Api {

    /*______________________________ Start-up and authentication ______________________________*/

    @GET("build-summary")
    suspend fun getBuildSummary(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
    ): Response<BuildSummaryResponse>

    /**
     * Like the other start-up and sign-in calls, this one declares no Authorization header, so it
     * runs without a session token; SessionInfo is the whole JSON body.
     */
    @POST("app-upgrade")
    suspend fun appUpgrade(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Body sessionInfo: SessionInfo
    ): Response<appUpgradeModel>

    /**
     * A plain GET carrying only the three leading headers; the body is parsed into CountryList, or
     * stays null on a failed status.
     */
    @GET("country")
    suspend fun country(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
    ): Response<CountryList>

    /**
     * Has no query or body, so its result can differ only by the language, catalogue and platform
     * headers.
     */
    @GET("additional-fields")
    suspend fun getAdditionalFields(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
    ): Response<AdditionalFieldResponseModel>

    /**
     * POSTs an AuthUser to auth/check-user; the reply is AuthResponseModel, a different type from
     * the LoginData that loginUser returns.
     */
    @POST("auth/check-user")
    suspend fun authUser(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Body checkUser: AuthUser
    ): Response<AuthResponseModel>

    /**
     * Sends a LoginUser body to auth/login; the reply is read as LoginData, the same model
     * verifyAccount returns.
     */
    @POST("auth/login")
    suspend fun loginUser(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Body loginUser: LoginUser
    ): Response<LoginData>

    /**
     * Uses the same AuthUser body type as check-user, both OTP verifications, resend-otp and
     * forgot-password, so which fields matter is decided by the path alone.
     */
    @POST("auth/send-otp")
    suspend fun loginUserWithOtp(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Body user: AuthUser
    ): Response<LoginOtpResponseModel>

    /**
     * Pairs with loginUserWithOtp: another AuthUser goes to auth/login-otp/verify, and the reply
     * is LoginVerifyResponseModel rather than LoginData.
     */
    @POST("auth/login-otp/verify")
    suspend fun verifyLoginOtp(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Body user: AuthUser
    ): Response<LoginVerifyResponseModel>

    /**
     * Posts RegisterUserModel; the reply type is LoginOtpResponseModel, as for send-otp,
     * resend-otp and the two password paths.
     */
    @POST("auth/register")
    suspend fun registerUser(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Body model: RegisterUserModel
    ): Response<LoginOtpResponseModel>

    /**
     * Posts an AuthUser to auth/verify-otp and gets back LoginData, the same reply type as
     * loginUser.
     */
    @POST("auth/verify-otp")
    suspend fun verifyAccount(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Body user: AuthUser
    ): Response<LoginData>

    /**
     * Posts an AuthUser to auth/resend-otp; the reply is LoginOtpResponseModel, as for
     * registerUser.
     */
    @POST("auth/resend-otp")
    suspend fun resendOtp(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Body user: AuthUser
    ): Response<LoginOtpResponseModel>

    /**
     * Calls the auth/forgot-password path with an AuthUser body; auth/reset-password is reached
     * through changePassword instead.
     */
    @POST("auth/forgot-password")
    suspend fun resetPassword(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Body user: AuthUser
    ): Response<LoginOtpResponseModel>

    /**
     * Calls auth/reset-password with a LoginUser body rather than an AuthUser; the reply type is
     * LoginOtpResponseModel.
     */
    @POST("auth/reset-password")
    suspend fun changePassword(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Body user: LoginUser
    ): Response<LoginOtpResponseModel>

    /*______________________________________ Account ______________________________________*/

    @POST("auth/logout")
    suspend fun logout(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Authorization") userToken: String
    ): Response<CommonResponseModelClass>

    /**
     * Posts UserDevice to user/device with the token; like most account calls, the reply is only
     * CommonResponseModelClass.
     */
    @POST("user/device")
    suspend fun userDevice(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Authorization") userToken: String,
        @Body user: UserDevice
    ): Response<CommonResponseModelClass>

    /**
     * A GET of user/account; deleteAccount uses the same path with DELETE, so only the HTTP method
     * tells the two apart.
     */
    @GET("user/account")
    suspend fun getAccountDetail(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Authorization") userToken: String
    ): Response<MyAccountModel>

    /**
     * Sent as a PUT, with UpdateAccountPasswordDataClass as the JSON body.
     */
    @PUT("user/password")
    suspend fun updateAccountPassword(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Authorization") userToken: String,
        @Body user: UpdateAccountPasswordDataClass
    ): Response<CommonResponseModelClass>

    /**
     * Sends a LoginUser to change-username/send-otp; verifyOtpForChangeUsername follows up on the
     * verify-otp path with an AuthUser body.
     */
    @POST("user/change-username/send-otp")
    suspend fun sendOtoToChangeUsername(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Authorization") userToken: String,
        @Body user: LoginUser
    ): Response<CommonResponseModelClass>

    /**
     * The AuthUser parameter is named username, but it is serialized as a whole object, not as a
     * bare string.
     */
    @POST("user/change-username/verify-otp")
    suspend fun verifyOtpForChangeUsername(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Authorization") userToken: String,
        @Body username: AuthUser
    ): Response<CommonResponseModelClass>

    /**
     * A bare String cannot be a Gson JSON object body, so the username goes as a query parameter.
     */
    @POST("user/personal-info/send-otp")
    suspend fun sendOtpProfileInfo(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Authorization") userToken: String,
        @Query("username") username: String
    ): Response<CommonResponseModelClass>

    /**
     * A PUT of PersonalInfoDataClass to user/personal-info; sendOtpProfileInfo targets the
     * send-otp sub-path of the same resource.
     */
    @PUT("user/personal-info")
    suspend fun updatePersonalInfo(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Authorization") userToken: String,
        @Body personalInfo: PersonalInfoDataClass
    ): Response<CommonResponseModelClass>

    /**
     * A DELETE with no body and no path id, so the headers alone go with the request.
     */
    @DELETE("user/account")
    suspend fun deleteAccount(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Authorization") userToken: String
    ): Response<CommonResponseModelClass>

    /**
     * Sends the PushNotification model as the body of a PUT to user/settings.
     */
    @PUT("user/settings")
    suspend fun pushNotification(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Authorization") userToken: String,
        @Body settings: PushNotification
    ): Response<CommonResponseModelClass>

    /**
     * Posts RedeemCodeModel to activation-code/redeem. This path is separate from the
     * coupons/redeem path of redeemCoupons and has its own RedeemCodeResponseModel reply.
     */
    @POST("activation-code/redeem")
    suspend fun redeemCouponCode(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Authorization") userToken: String,
        @Body model: RedeemCodeModel
    ): Response<RedeemCodeResponseModel>

    @Multipart
    @POST("help-query")
    suspend fun sendHelpQuery(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Authorization") userToken: String,
        @Part("email") email: RequestBody,
        @Part("phone") phone: RequestBody,
        @Part("query_type") query_type: RequestBody,
        @Part("query_description") description: RequestBody,
        @Part imageList: List<MultipartBody.Part>,
        @Part("device_detail") deviceType: RequestBody
    ): Response<CommonResponseModelClass>

    /**
     * Same endpoint as ApiForDeviceRes.hitDeviceRistriction.
     */
    @POST("device")
    suspend fun hitDeviceRistriction(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Authorization") userToken: String,
        @Body deviceInfo: DeviceInfo
    ): Response<CommonResponseModelClass>

    /*_________________________________ Profiles and PINs _________________________________*/

    @GET("profiles")
    suspend fun allProfile(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Authorization") userToken: String
    ): Response<AllProfileData>

    /**
     * Posts an AddProfile body to profiles, the same path that allProfile reads with GET.
     */
    @POST("profiles")
    suspend fun addProfile(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Authorization") userToken: String,
        @Body profile: AddProfile
    ): Response<CommonResponseModelClass>

    /**
     * profileId is URL-encoded into the path, so "p1" gives profiles/p1, and a "/" inside the
     * value becomes %2F instead of starting a new segment.
     */
    @GET("profiles/{profileId}")
    suspend fun profileDetails(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Authorization") userToken: String,
        @Path("profileId") profileId: String
    ): Response<ProfileDetailsModelClass>

    /**
     * A PUT on profiles/{profileId} with UpdateProfile as the body; deleteProfile reuses the same
     * path and the same UpdateProfileModelClass reply.
     */
    @PUT("profiles/{profileId}")
    suspend fun updateProfile(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Authorization") userToken: String,
        @Path("profileId") profileId: String,
        @Body profile: UpdateProfile
    ): Response<UpdateProfileModelClass>

    /**
     * A DELETE without a body; the reply is parsed as UpdateProfileModelClass, as for
     * updateProfile.
     */
    @DELETE("profiles/{profileId}")
    suspend fun deleteProfile(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Authorization") userToken: String,
        @Path("profileId") profileId: String
    ): Response<UpdateProfileModelClass>

    /**
     * The profile id comes before the token here, as the Repository passes them.
     */
    @GET("avatars")
    suspend fun getAvatar(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Profile") profileId: String,
        @Header("Authorization") userToken: String
    ): Response<Avatar>

    /**
     * Not profile-scoped: only the token goes with the request, with no Profile header and no
     * profile id.
     */
    @GET("maturity-settings")
    suspend fun maturitySettings(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Authorization") userToken: String
    ): Response<MaturitySettingsModelClass>

    /**
     * A POST of SetProfilePinModel to profiles/{profileId}/pin; changeProfilePin sends a PUT to
     * the same path, so only the method and the body type differ.
     */
    @POST("profiles/{profileId}/pin")
    suspend fun setProfilePin(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Authorization") userToken: String,
        @Path("profileId") profileId: String,
        @Body setProfile: SetProfilePinModel
    ): Response<CommonResponseModelClass>

    /**
     * A PUT to the pin/disable sub-path, with DisableProfilePinModel as the body.
     */
    @PUT("profiles/{profileId}/pin/disable")
    suspend fun disableProfilePin(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Authorization") userToken: String,
        @Path("profileId") profileId: String,
        @Body model: DisableProfilePinModel
    ): Response<CommonResponseModelClass>

    /**
     * A PUT of ChangeProfilePinModel to the path that setProfilePin POSTs to.
     */
    @PUT("profiles/{profileId}/pin")
    suspend fun changeProfilePin(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Authorization") userToken: String,
        @Path("profileId") profileId: String,
        @Body model: ChangeProfilePinModel
    ): Response<CommonResponseModelClass>

    /**
     * A POST of VerifyProfilePinModel to pin/verify; only CommonResponseModelClass comes back, so
     * the outcome is read from the status and that model.
     */
    @POST("profiles/{profileId}/pin/verify")
    suspend fun verifyProfilePin(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Authorization") userToken: String,
        @Path("profileId") profileId: String,
        @Body model: VerifyProfilePinModel
    ): Response<CommonResponseModelClass>

    /**
     * Sends the OTP that resets a profile PIN.
     */
    @POST("profiles/{profileId}/pin/forgot")
    suspend fun forgotPassword(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Authorization") userToken: String,
        @Path("profileId") profileId: String,
        @Body otpPinValue: AuthUser
    ): Response<CommonResponseModelClass>

    /**
     * Unlike pin/forgot, this path carries no profileId; apart from the headers, OTPVerifyModel is
     * the only request data. The reply is OTPVerifyModelClass.
     */
    @POST("profiles/pin/verify-otp")
    suspend fun verifyOtpPin(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Authorization") userToken: String,
        @Body otpPinValue: OTPVerifyModel
    ): Response<OTPVerifyModelClass>

    /**
     * The path has no profile id here either; ResendOTPModel is the whole body.
     */
    @POST("profiles/pin/resend-otp")
    suspend fun resendOtpPin(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Authorization") userToken: String,
        @Body model: ResendOTPModel
    ): Response<CommonResponseModelClass>

    /*_____________________ Catalogue, playback, EPG and watch history _____________________*/

    @GET("menu")
    suspend fun menu(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Authorization") userToken: String? = null
    ): Response<MenuData>

    /**
     * userToken has a default while slug after it has none, so a Kotlin call that leaves out the
     * token must name the following arguments, as in slug = ….
     */
    @GET("banner")
    suspend fun homeBanner(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Profile") profileId: String,
        @Header("Authorization") userToken: String? = null,
        @Query("slug") slug: String
    ): Response<BannerData>

    /**
     * Query parameters follow parameter order: slug "a", page 1 and size 20 give
     * listing?slug=a&page=1&size=20. The same named-argument rule as in homeBanner applies after
     * the optional token.
     */
    @GET("listing")
    suspend fun homeListing(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Profile") profileId: String,
        @Header("Authorization") userToken: String? = null,
        @Query("slug") slug: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Response<ListingData>

    /**
     * Has the same query shape and the same ListingData reply as homeListing, but the token is
     * required here.
     */
    @GET("continue-watching")
    suspend fun continueWatching(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Profile") profileId: String,
        @Header("Authorization") userToken: String,
        @Query("slug") slug: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Response<ListingData>

    @POST("continue-watching")
    suspend fun addToContinueWatching(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Profile") profileId: String,
        @Header("Authorization") userToken: String,
        @Body deviceDetails: DeviceDetails?
    ): Response<CommonResponseModelClass>

    @HTTP(method = "DELETE", path = "continue-watching", hasBody = true)
    suspend fun deleteContinueWatching(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Profile") profileId: String,
        @Header("Authorization") userToken: String,
        @Body continueWatchingDelete: ContinueWatchingDelete
    ): Response<CommonResponseModelClass>

    /**
     * categories, subCategories and subSubCategories take identical arguments and return
     * CategoryData; only the path differs. For example, slug "s", page 0, size 10 and categoryId
     * "7" give category?slug=s&page=0&size=10&category_id=7.
     */
    @GET("category")
    suspend fun categories(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Profile") profileId: String,
        @Header("Authorization") userToken: String,
        @Query("slug") slug: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("category_id") categoryId: String
    ): Response<CategoryData>

    /**
     * Uses the sub-category path; the parameters and reply are as in categories.
     */
    @GET("sub-category")
    suspend fun subCategories(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Profile") profileId: String,
        @Header("Authorization") userToken: String,
        @Query("slug") slug: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("category_id") categoryId: String
    ): Response<CategoryData>

    /**
     * Uses the sub-sub-category path; the parameters and reply are as in categories.
     */
    @GET("sub-sub-category")
    suspend fun subSubCategories(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Profile") profileId: String,
        @Header("Authorization") userToken: String,
        @Query("slug") slug: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("category_id") categoryId: String
    ): Response<CategoryData>

    /**
     * Both segments are filled from the arguments in path order and URL-encoded, so type "x" with
     * code "42" requests asset/x/42.
     */
    @GET("asset/{type}/{code}")
    suspend fun assetDetail(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Profile") profileId: String,
        @Header("Authorization") userToken: String,
        @Path("type") type: String,
        @Path("code") code: String
    ): Response<AssetData>

    /**
     * playUrl, trailerUrl and previewUrl all answer with PlayerData.
     */
    @GET("play/{code}")
    suspend fun playUrl(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Profile") profileId: String,
        @Header("Authorization") userToken: String,
        @Path("code") code: String
    ): Response<PlayerData>

    /**
     * Takes two path segments, so code "c1" with trailerId "t2" requests trailer/c1/t2.
     */
    @GET("trailer/{code}/{trailerId}")
    suspend fun trailerUrl(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Profile") profileId: String,
        @Header("Authorization") userToken: String,
        @Path("code") code: String,
        @Path("trailerId") trailerId: String
    ): Response<PlayerData>

    /**
     * Works like playUrl but on preview/{code}, with the same headers and the same PlayerData
     * reply.
     */
    @GET("preview/{code}")
    suspend fun previewUrl(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Profile") profileId: String,
        @Header("Authorization") userToken: String,
        @Path("code") code: String
    ): Response<PlayerData>

    /**
     * Paged with page and size only; unlike epg, no date or channel code is sent.
     */
    @GET("epg/dates")
    suspend fun epgDate(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Profile") profileId: String,
        @Header("Authorization") userToken: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Response<EpgDateData>

    /**
     * date and code go as query parameters, epg?date=…&code=…, and both are required non-null
     * Strings; the reply is parsed into EpgData.
     */
    @GET("epg")
    suspend fun epg(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Profile") profileId: String,
        @Header("Authorization") userToken: String,
        @Query("date") date: String,
        @Query("code") code: String
    ): Response<EpgData>

    /**
     * GET and POST share the frequently-played path: the GET filters by the code query, and the
     * POST (addToFrequentlyPlayed) sends a body.
     */
    @GET("frequently-played")
    suspend fun frequentlyPlayed(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Profile") profileId: String,
        @Header("Authorization") userToken: String,
        @Query("code") code: String
    ): Response<FrequentlyPlayedData>

    /**
     * Posts a ContinueWatching model, not the DeviceDetails that addToContinueWatching sends.
     */
    @POST("frequently-played")
    suspend fun addToFrequentlyPlayed(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Profile") profileId: String,
        @Header("Authorization") userToken: String,
        @Body continueWatching: ContinueWatching
    ): Response<CommonResponseModelClass>

    /**
     * The reply is parsed as FrequentlyPlayedData, as for frequentlyPlayed and getWatchlist, so
     * the three lists share one model.
     */
    @GET("recommendation")
    suspend fun recommendation(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Profile") profileId: String,
        @Header("Authorization") userToken: String,
        @Query("code") code: String
    ): Response<FrequentlyPlayedData>

    /**
     * Has no query or body; apart from the path, only the headers vary between calls.
     */
    @GET("watchlist")
    suspend fun getWatchlist(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Profile") profileId: String,
        @Header("Authorization") userToken: String
    ): Response<FrequentlyPlayedData>

    /**
     * Posts WatchlistAdd; removal goes through deleteWatchlist, which uses the same path with
     * DELETE.
     */
    @POST("watchlist")
    suspend fun addToWatchlist(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Profile") profileId: String,
        @Header("Authorization") userToken: String,
        @Body watchlistAdd: WatchlistAdd
    ): Response<CommonResponseModelClass>

    @HTTP(method = "DELETE", path = "watchlist", hasBody = true)
    suspend fun deleteWatchlist(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Profile") profileId: String,
        @Header("Authorization") userToken: String,
        @Body watchlistDelete: WatchlistDelete
    ): Response<CommonResponseModelClass>

    /**
     * A profile-scoped GET with no parameters beyond the headers; the reply is
     * TrendingSearchDataClass.
     */
    @GET("trending-search")
    suspend fun trending_search(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Profile") profileId: String,
        @Header("Authorization") userToken: String
    ): Response<TrendingSearchDataClass>

    /*____________________________ Subscriptions, coupons, payments ____________________________*/

    @GET("subscription/my-plans")
    suspend fun getPlans(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Authorization") userToken: String
    ): Response<PlanData>

    /**
     * A null code is left out of the query.
     */
    @GET("subscription/packs")
    suspend fun getSubscriptionPackGroup(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Authorization") userToken: String,
        @Query("is_old_splan") isOldSplan: String,
        @Query("code") code: String?
    ): Response<PackGroupData>

    /**
     * All three query values are required Strings, sent as
     * purchase-url?amount=…&pack_code=…&validity=…, so any number must be formatted by the caller
     * first.
     */
    @GET("subscription/purchase-url")
    suspend fun getPurchaseUrl(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Authorization") userToken: String,
        @Query("amount") amount: String,
        @Query("pack_code") packCode: String,
        @Query("validity") validity: String
    ): Response<PurchaseUrlData>

    /**
     * Posts PackData to subscription/google-play and parses the reply into PackData again, so the
     * request and the response share one model.
     */
    @POST("subscription/google-play")
    suspend fun updatePack(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Authorization") userToken: String,
        @Body packData: PackData
    ): Response<PackData>

    /**
     * A token-only GET with no parameters; the reply is PaymentModes.
     */
    @GET("payment-modes")
    suspend fun getPaymentModes(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Authorization") userToken: String
    ): Response<PaymentModes>

    /**
     * Two models are named CouponData, one in Model.Subscription and one in Model.Coupon, so both
     * are written fully qualified: the first is the request and the second the reply.
     */
    @POST("coupons")
    suspend fun getCoupons(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Authorization") userToken: String,
        @Body couponData: com.lorrilix.mobileapp.Model.Subscription.CouponData
    ): Response<com.lorrilix.mobileapp.Model.Coupon.CouponData>

    /**
     * Takes the same request model as getCoupons, but the reply is read as ApplyCouponData.
     */
    @POST("coupons/apply")
    suspend fun applyCoupons(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Authorization") userToken: String,
        @Body couponData: com.lorrilix.mobileapp.Model.Subscription.CouponData
    ): Response<ApplyCouponData>

    /**
     * Shares the ApplyCouponData reply with applyCoupons; the request here is RedeemCouponData.
     */
    @POST("coupons/redeem")
    suspend fun redeemCoupons(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Authorization") userToken: String,
        @Body redeemCouponData: RedeemCouponData
    ): Response<ApplyCouponData>

    /**
     * Posts RazorpayLogs to payment-logs and reads a RazorpayLogsResponse rather than the common
     * response model.
     */
    @POST("payment-logs")
    suspend fun sendRazorpayLogs(
        @Header("Accept-Language") language: String,
        @Header("Catalogue") deviceId: String,
        @Header("Platform") deviceName: String,
        @Header("Authorization") userToken: String,
        @Body razorpayLogs: RazorpayLogs
    ): Response<RazorpayLogsResponse>
}
